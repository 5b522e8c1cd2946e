package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.n;
import com.kyleduo.pin.R;

class BoardPinLongClickListener implements View.OnLongClickListener {

    final BoardPinListFragment.PinViewHolder holder;
    final BoardPinListFragment fragment;

    BoardPinLongClickListener(BoardPinListFragment.PinViewHolder holder, BoardPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Item order matters: BoardPinMenuListener maps index 0 to edit and index 1 to delete.
        CharSequence[] items = new CharSequence[]{
                holder.fragment.activity.getString(R.string.edit),
                holder.fragment.activity.getString(R.string.delete)
        };
        new n.a_2(holder.fragment.activity)
                .a(items)
                .a(new BoardPinMenuListener(this))
                .b(true)
                .c(true)
                .h()
                .show();

        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
