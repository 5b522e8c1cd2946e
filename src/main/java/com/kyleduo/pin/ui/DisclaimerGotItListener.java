/*
 * Button callback for the disclaimer dialog: it closes the dialog first, then records through
 * DisclaimerHelper that the disclaimer has been shown, so that state is saved only after a click.
 */
package com.kyleduo.pin.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.cache.DisclaimerHelper;

class DisclaimerGotItListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    DisclaimerGotItListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        DisclaimerHelper.markDisclaimerShown();
    }
}
