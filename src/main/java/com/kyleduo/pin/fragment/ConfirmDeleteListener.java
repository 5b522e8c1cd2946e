/*
 * Deletes a board once the user confirms. It uses the position captured when the confirmation
 * dialog was built rather than reading it again from the row.
 */
package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDeleteListener implements MaterialDialog.SingleButtonCallback {
    final UserBoardListFragment fragment;
    /**
     * Set when the dialog is built, so it indexes the board list as it was at that moment.
     */
    final int position;

    ConfirmDeleteListener(UserBoardListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
        fragment.deleteBoard(position);
    }
}
