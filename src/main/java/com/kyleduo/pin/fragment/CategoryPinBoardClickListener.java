/*
 * Opens the board a pin in a category list belongs to. The PinItem bound to the row is captured at
 * construction, and the board pin list intent is built from its board's id, title and user id.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class CategoryPinBoardClickListener implements View.OnClickListener {

    final CategoryPinListFragment.PinViewHolder holder;
    final CategoryPinListFragment fragment;
    final PinItem item;

    CategoryPinBoardClickListener(CategoryPinListFragment.PinViewHolder holder, CategoryPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the fragment has no activity or the pin has no board, since both are
        // needed to build the intent.
        if (fragment.activity != null && item.getBoard() != null) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment.activity,
                    item.getBoard().getBoardId(),
                    item.getBoard().getTitle(),
                    item.getBoard().getUserId()));
        }
    }
}
