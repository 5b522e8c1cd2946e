/*
 * Button callback for AddBoardFragment's dialog. When the button is pressed, it closes the
 * MaterialDialog it is attached to and does nothing else.
 */
package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class AddBoardDismissListener implements MaterialDialog.SingleButtonCallback {
    final AddBoardFragment fragment;

    AddBoardDismissListener(AddBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
        dialog.dismiss();
    }

}
