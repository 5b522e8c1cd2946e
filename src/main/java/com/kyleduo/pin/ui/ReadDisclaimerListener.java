/*
 * Button callback that closes the current dialog and then asks DisclaimerHelper to show the
 * disclaimer. The held MainActivity is used only as the context for that call.
 */
package com.kyleduo.pin.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.cache.DisclaimerHelper;

class ReadDisclaimerListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;
    ReadDisclaimerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        DisclaimerHelper.showDisclaimer(activity);
    }
}
