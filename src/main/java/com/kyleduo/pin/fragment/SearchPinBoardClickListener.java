/*
 * Opens the board that a search-result pin belongs to, passing the board's id, title and owner id.
 * The pin is fixed when the listener is created, not looked up by position at tap time.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class SearchPinBoardClickListener implements View.OnClickListener {
    final SearchResultPinListFragment.PinViewHolder holder;
    final SearchResultPinListFragment fragment;
    final PinItem item;

    SearchPinBoardClickListener(SearchResultPinListFragment.PinViewHolder holder, SearchResultPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored if the fragment has no activity or the pin carries no board, so no
        // intent is built from missing data.
        if (fragment.activity != null) {
            if (item.getBoard() != null) {
                fragment.startActivity(
                    IntentFactory.createBoardPinListIntent(fragment.activity, item.getBoard().getBoardId(),
                        item.getBoard().getTitle(), item.getBoard().getUserId()));
            }
        }
    }
}
