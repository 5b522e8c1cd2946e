/*
 * Opens the pin screen from a row of FollowingPinsFragment.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class PinOpenClickListener implements View.OnClickListener {
    final FollowingPinsFragment.PinViewHolder holder;
    final FollowingPinsFragment fragment;

    PinOpenClickListener(FollowingPinsFragment.PinViewHolder holder, FollowingPinsFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The current adapter position is read at click time and passed with a fixed 6, whereas
        // the latest list passes 0.
        Intent intent = IntentFactory.createPinIntent(fragment.getActivity(), holder.getAdapterPosition(), 6);
        fragment.startActivity(intent);
    }
}
