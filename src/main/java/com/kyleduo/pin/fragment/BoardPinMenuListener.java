/*
 * Turns the long-press dialog choice into an action on the pressed pin, taking the row position
 * from the parent listener's holder and editing or confirming deletion through its fragment.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class BoardPinMenuListener implements MaterialDialog.ListCallback {

    final BoardPinLongClickListener parent;

    BoardPinMenuListener(BoardPinLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Indexes follow the item array order in BoardPinLongClickListener; any other index does
        // nothing.
        switch (position) {
            case 0:
                parent.fragment.editPin(parent.holder.getAdapterPosition());
                break;
            case 1:
                parent.fragment.confirmDeletePin(parent.holder.getAdapterPosition());
                break;
        }
    }
}
