/*
 * Opens the board screen for the pin in the tapped row of LatestPinListFragment, passing the
 * board's id, title and owner id.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class LatestPinBoardClickListener implements View.OnClickListener {
    final LatestPinListFragment.PinViewHolder holder;
    final LatestPinListFragment fragment;

    LatestPinBoardClickListener(LatestPinListFragment.PinViewHolder holder, LatestPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, so the row's current pin is used.
        // The cast assumes getPins holds PinItem objects.
        PinItem item = (PinItem) fragment.getPins().get(holder.getAdapterPosition());
        // Tapping a pin that has no board does nothing.
        if (item.getBoard() != null) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment.activity, item.getBoard()
                    .getBoardId(), item.getBoard().getTitle(), item.getBoard().getUserId()));
        }
    }
}
