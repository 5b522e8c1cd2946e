/*
 * Opens the pin list of the board a related pin belongs to. It uses the board id, title and owner
 * id from the PinItem captured when the listener was built. The click is ignored when the fragment
 * has no activity or the item has no board.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class PinRelationBoardClickListener implements View.OnClickListener {
    final PinRelationPinListFragment.PinViewHolder holder;
    final PinRelationPinListFragment fragment;
    final PinItem item;

    PinRelationBoardClickListener(PinRelationPinListFragment.PinViewHolder holder, PinRelationPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null && item.getBoard() != null) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(
                    fragment.activity,
                    item.getBoard().getBoardId(),
                    item.getBoard().getTitle(),
                    item.getBoard().getUserId()
            ));
        }
    }
}
