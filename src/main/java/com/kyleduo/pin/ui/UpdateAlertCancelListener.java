/*
 * Button callback for the update alert that only dismisses the dialog. Anything that then happens
 * to UpdateAlertActivity is left to the dialog's own dismiss handling.
 */
package com.kyleduo.pin.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class UpdateAlertCancelListener implements MaterialDialog.SingleButtonCallback {
    final UpdateAlertActivity activity;
    UpdateAlertCancelListener(UpdateAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
