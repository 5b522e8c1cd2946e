package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PinActionChoiceListener implements MaterialDialog.ListCallback {
    final PinItemLongClickListener listener;

    PinActionChoiceListener(PinItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Indexes follow the item order built in PinItemLongClickListener; any other index does
        // nothing.
        switch (which) {
            case 0:
                listener.fragment.editPin(listener.holder.getAdapterPosition());
                break;
            case 1:
                listener.fragment.confirmDeletePin(listener.holder.getAdapterPosition());
                break;
        }
    }
}
