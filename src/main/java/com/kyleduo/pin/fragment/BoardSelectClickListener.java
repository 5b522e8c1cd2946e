/*
 * Marks the tapped row as the selected board in the repin board list, then redraws every row so
 * the earlier selection stops showing.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

class BoardSelectClickListener implements View.OnClickListener {
    final RepinFragment.BoardSelectViewHolder holder;
    final RepinFragment fragment;

    BoardSelectClickListener(RepinFragment.BoardSelectViewHolder holder, RepinFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it matches the row as it is now bound.
        fragment.boardAdapter.setSelectedPosition(holder.getAdapterPosition());
        fragment.boardAdapter.notifyDataSetChanged();
    }
}
