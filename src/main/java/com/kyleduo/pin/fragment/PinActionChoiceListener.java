package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.n;

class PinActionChoiceListener implements n.e {
    final PinItemLongClickListener listener;

    PinActionChoiceListener(PinItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(n dialog, View view, int which, CharSequence text) {
        // which is the index in the list built by PinItemLongClickListener; any other index does
        // nothing.
        switch (which) {
            case 0:
                listener.holder.fragment.editPin(listener.holder.getAdapterPosition());
                break;
            case 1:
                listener.holder.fragment.confirmDeletePin(listener.holder.getAdapterPosition());
                break;
        }
    }
}
