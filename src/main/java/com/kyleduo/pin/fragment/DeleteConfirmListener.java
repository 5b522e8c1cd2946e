/*
 * Deletes a board pin once the dialog button this callback is attached to is pressed. The row
 * position is captured when the dialog is built, not when the user confirms.
 */
package com.kyleduo.pin.fragment;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final BoardPinListFragment fragment;
    final int position;

    DeleteConfirmListener(BoardPinListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        fragment.deletePin(position);
    }
}
