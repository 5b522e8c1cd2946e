/*
 * Opens the pin screen for a tapped search result. Only the row's adapter position, read at tap
 * time, and the list's pin type go into the intent. The pin object itself is not passed.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class PinClickListener implements View.OnClickListener {
    final SearchResultPinListFragment.PinViewHolder holder;
    final SearchResultPinListFragment fragment;

    PinClickListener(SearchResultPinListFragment.PinViewHolder holder, SearchResultPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 8 is the pin type of the search result list
        Intent intent = IntentFactory.createPinIntent(fragment.getActivity(), holder.getAdapterPosition(), 8);
        fragment.startActivity(intent);
    }
}
