/*
 * Shows an edit/delete menu when a board row is long-pressed. The picked entry goes to
 * BoardActionListener, which calls back into this same fragment using this holder's adapter
 * position.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;

class BoardLongClickListener implements View.OnLongClickListener {
    final UserBoardListFragment.BoardViewHolder holder;
    final UserBoardListFragment fragment;

    BoardLongClickListener(UserBoardListFragment.BoardViewHolder holder, UserBoardListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The item order here fixes the indexes BoardActionListener switches on, so reordering or
        // adding entries means changing both. Back or an outside touch closes the menu with no
        // action.
        new MaterialDialog.Builder(fragment.activity)
                .items(new CharSequence[]{fragment.activity.getString(R.string.edit), fragment.activity.getString(R.string.delete)})
                .itemsCallback(new BoardActionListener(BoardLongClickListener.this))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build()
                .show();
        // Returning true consumes the long press, so no ordinary click is performed after it.
        return true;
    }
}
