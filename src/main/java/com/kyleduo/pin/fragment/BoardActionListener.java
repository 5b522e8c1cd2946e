/*
 * Turns the choice made in the board long-press menu into an edit or a delete on the owning
 * fragment. The board's adapter position is read when the entry is picked.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class BoardActionListener implements MaterialDialog.ListCallback {
    final BoardLongClickListener listener;

    BoardActionListener(BoardLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Index 0 is the first menu entry (edit) and 1 is the second (delete), in the order
        // BoardLongClickListener builds them. Any other index does nothing.
        switch (which) {
            case 0:
                UserBoardListFragment.startEditBoard(listener.fragment, listener.holder.getAdapterPosition());
                break;
            case 1:
                listener.fragment.confirmDeleteBoard(listener.holder.getAdapterPosition());
                break;
        }
    }
}
