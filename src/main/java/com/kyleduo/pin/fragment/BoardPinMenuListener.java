package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.n;

class BoardPinMenuListener implements n.e {

    final BoardPinLongClickListener parent;

    BoardPinMenuListener(BoardPinLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(n dialog, View itemView, int position, CharSequence text) {
        // Indices follow the item array built in BoardPinLongClickListener, so reorder both
        // together; any other index is ignored.
        switch (position) {
            case 0:
                parent.holder.fragment.openPinDetail(parent.holder.getAdapterPosition());
                break;
            case 1:
                parent.holder.fragment.confirmDeletePin(parent.holder.getAdapterPosition());
                break;
        }
    }
}
