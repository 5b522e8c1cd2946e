package com.kyleduo.pin.fragment;

import android.support.a.y;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

class DeleteDialogConfirmListener implements n.j {
    final UserPinListFragment fragment;
    final int position;

    /**
     * position is fixed when the dialog is built, so it names the row as it was at that moment.
     */
    DeleteDialogConfirmListener(UserPinListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void a(@y n materialDialog, @y j dialogAction) {
        fragment.deletePin(position);
    }
}
