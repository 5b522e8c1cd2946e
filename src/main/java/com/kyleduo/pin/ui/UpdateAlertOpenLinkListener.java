/*
 * Button callback that opens the update link: it reads the URL from the activity's updateInfo,
 * starts a view intent built by IntentFactory, then dismisses the dialog.
 */
package com.kyleduo.pin.ui;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.intent.IntentFactory;

class UpdateAlertOpenLinkListener implements MaterialDialog.SingleButtonCallback {
    final UpdateAlertActivity activity;
    UpdateAlertOpenLinkListener(UpdateAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // TextUtils.isEmpty covers both null and zero-length URLs, so either one falls back to the
        // fixed default address.
        String url = TextUtils.isEmpty(activity.updateInfo.getUrl()) ? "http://app.example" : activity.updateInfo.getUrl();
        activity.startActivity(IntentFactory.createViewUrlIntent(url));
        dialog.dismiss();
    }
}
