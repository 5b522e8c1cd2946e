/*
 * Opens the board of a pin shown in FollowingPinsFragment, passing the board's id, title and owner
 * id.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class PinBoardClickListener implements View.OnClickListener {
    final FollowingPinsFragment.PinViewHolder holder;
    final FollowingPinsFragment fragment;
    /**
     * The pin is fixed when the listener is built, not looked up by adapter position at click
     * time.
     */
    final PinItem item;

    PinBoardClickListener(FollowingPinsFragment.PinViewHolder holder, FollowingPinsFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The tap does nothing when the fragment has no activity or the pin has no board.
        if (fragment.activity != null && item.getBoard() != null) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment.activity, item.getBoard()
                    .getBoardId(), item.getBoard().getTitle(), item.getBoard().getUserId()));
        }
    }
}
