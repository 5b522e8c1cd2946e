package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class LikePinBoardClickListener implements View.OnClickListener {
    final UserLikePinListFragment.PinViewHolder holder;
    final UserLikePinListFragment fragment;
    final PinItem item;

    LikePinBoardClickListener(UserLikePinListFragment.PinViewHolder holder, UserLikePinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without an attached activity or a board object on the pin, since the board
        // id, title and owner id all come from it.
        if (fragment.activity != null && item.getBoard() != null) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment
                    .activity, item.getBoard().getBoardId(), item.getBoard().getTitle(),
                    item.getBoard().getUserId()));
        }
    }
}
