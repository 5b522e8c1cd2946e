/*
 * Opens the board pin list for the pin that a row of a user's pin list was bound with; the item is
 * fixed when the listener is made, so rebinding the holder doesn't change the target.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class UserPinBoardClickListener implements View.OnClickListener {
    final UserPinListFragment.PinViewHolder holder;
    final UserPinListFragment fragment;
    final PinItem item;

    UserPinBoardClickListener(UserPinListFragment.PinViewHolder holder, UserPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only pins with a board navigate; id, title and owner id all come from that board.
        if (item.getBoard() != null) {
            // fragment.activity serves as the intent's context.
            fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment
                    .activity, item.getBoard().getBoardId(), item.getBoard().getTitle(), item
                    .getBoard().getUserId()));
        }
    }
}
