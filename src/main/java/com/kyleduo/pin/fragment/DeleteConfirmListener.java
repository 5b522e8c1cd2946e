package com.kyleduo.pin.fragment;

import android.support.a.y;

import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.n;

/**
 * Confirm action of the delete dialog; deletes the pin at the position captured when the dialog
 * was built.
 */
class DeleteConfirmListener implements n.j {

    final BoardPinListFragment fragment;
    final int position;

    DeleteConfirmListener(BoardPinListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void a(@y n dialog, @y j which) {
        fragment.deletePin(position);
    }
}
