/*
 * Button callback for LoginFragment's dialogs. When the button is pressed, it only dismisses the
 * dialog it belongs to.
 */
package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    final LoginFragment fragment;

    DismissDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
