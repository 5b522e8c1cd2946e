/*
 * Responds to a long press on a board pin by showing a cancelable dialog with edit and delete. The
 * choice goes to a BoardPinMenuListener, which reads this listener's holder and fragment to act on
 * the pressed row.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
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
                fragment.activity.getString(R.string.edit),
                fragment.activity.getString(R.string.delete)
        };
        new MaterialDialog.Builder(fragment.activity)
                .items(items)
                .itemsCallback(new BoardPinMenuListener(this))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build()
                .show();

        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
