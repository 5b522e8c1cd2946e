/*
 * A MaterialDialog button callback tied to a BoardPinListFragment; its click only closes the
 * dialog, so no pins are deleted.
 */
package com.kyleduo.pin.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteCancelListener implements MaterialDialog.SingleButtonCallback {

    final BoardPinListFragment fragment;

    DeleteCancelListener(BoardPinListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog and does nothing else.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
