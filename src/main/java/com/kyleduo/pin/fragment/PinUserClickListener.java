package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

/**
 * Opens the profile of the pin's owner.
 */
class PinUserClickListener implements View.OnClickListener {
    final FollowingPinsFragment.PinViewHolder holder;
    final PinItem item;

    PinUserClickListener(FollowingPinsFragment.PinViewHolder holder, PinItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.fragment.activity != null && item.getUser() != null) {
            holder.fragment.startActivity(IntentFactory.createUserIntentNotMe(holder.fragment.activity, item.getUserId(), item.getUser().getUrlname()));
        }
    }
}
