package com.kyleduo.pin.fragment;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

/**
 * Negative button of the delete confirmation. It only dismisses the dialog; no board is touched.
 */
class CancelDialogListener implements n.j {
    final UserBoardListFragment fragment;

    CancelDialogListener(UserBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@android.support.a.y n dialog, @android.support.a.y j which) {
        dialog.dismiss();
    }
}
