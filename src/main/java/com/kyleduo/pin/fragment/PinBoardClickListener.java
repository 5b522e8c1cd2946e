package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

/**
 * Opens the pin list of the board that the bound item belongs to.
 */
class PinBoardClickListener implements View.OnClickListener {
    final FollowingPinsFragment.PinViewHolder holder;
    final PinItem item;

    PinBoardClickListener(FollowingPinsFragment.PinViewHolder holder, PinItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.fragment.activity != null && item.getBoard() != null) {
            holder.fragment.startActivity(IntentFactory.createBoardPinListIntent(holder.fragment.activity, item.getBoard()
                    .getBoardId(), item.getBoard().getTitle(), item.getBoard().getUserId()));
        }
    }
}
