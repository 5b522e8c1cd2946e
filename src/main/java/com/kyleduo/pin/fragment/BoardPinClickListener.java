/*
 * Handles a tap on a pin in a board's pin list by opening PinActivity with the tapped row's
 * adapter position, the fragment's cache key and its board id.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.ui.PinActivity;

class BoardPinClickListener implements View.OnClickListener {

    final BoardPinListFragment.PinViewHolder holder;
    final BoardPinListFragment fragment;

    BoardPinClickListener(BoardPinListFragment.PinViewHolder holder, BoardPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not when the row was bound, so it reflects
        // later changes to the list.
        Intent intent = IntentFactory.createPinListIntent(fragment.getActivity(),
                PinActivity.class,
                holder.getAdapterPosition(),
                fragment.getCacheKey(), fragment.boardId);
        fragment.startActivity(intent);
    }
}
