package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class CategoryPinBoardClickListener implements View.OnClickListener {

    final CategoryPinListFragment.PinViewHolder holder;
    final PinItem item;

    CategoryPinBoardClickListener(CategoryPinListFragment.PinViewHolder holder, PinItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the fragment has no activity or the pin has no board, because the
        // board id, title and user id all come from the board.
        if (holder.fragment.activity != null && item.getBoard() != null) {
            holder.fragment.startActivity(IntentFactory.createBoardPinListIntent(holder.fragment.activity,
                    item.getBoard().getBoardId(),
                    item.getBoard().getTitle(),
                    item.getBoard().getUserId()));
        }
    }
}
