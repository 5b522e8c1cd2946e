/*
 * Opens the pin screen from a row of LatestPinListFragment.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class LatestPinOpenClickListener implements View.OnClickListener {
    final LatestPinListFragment.PinViewHolder holder;
    final LatestPinListFragment fragment;

    LatestPinOpenClickListener(LatestPinListFragment.PinViewHolder holder, LatestPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter position is read at click time and passed with a fixed 0, where
        // FollowingPinsFragment's listener passes 6.
        fragment.startActivity(IntentFactory.createPinIntent(fragment.getActivity(), holder.getAdapterPosition(), 0));
    }
}
