/*
 * Dismiss listener that finishes UpdateAlertActivity once the dialog it is attached to goes away,
 * whichever button or cancel closed it.
 */
package com.kyleduo.pin.ui;

import android.content.DialogInterface;

class UpdateAlertDismissListener implements DialogInterface.OnDismissListener {
    final UpdateAlertActivity activity;
    UpdateAlertDismissListener(UpdateAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
