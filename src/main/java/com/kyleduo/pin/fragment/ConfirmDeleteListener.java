package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

/**
 * Positive button of the delete confirmation. It deletes the board at the position captured when
 * the dialog opened.
 */
class ConfirmDeleteListener implements n.j {
    final UserBoardListFragment fragment;
    final int position;

    ConfirmDeleteListener(UserBoardListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void a(@android.support.a.y n dialog, @android.support.a.y j which) {
        fragment.deleteBoard(position);
    }
}
