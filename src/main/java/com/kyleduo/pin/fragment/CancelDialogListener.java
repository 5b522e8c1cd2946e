/*
 * Dismisses the board-delete confirmation dialog when its negative button is pressed. Nothing is
 * sent and the board list stays as it is.
 */
package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogListener implements MaterialDialog.SingleButtonCallback {
    final UserBoardListFragment fragment;

    CancelDialogListener(UserBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
        dialog.dismiss();
    }
}
