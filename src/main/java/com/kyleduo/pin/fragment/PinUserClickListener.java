/*
 * Opens the profile of the user who posted a pin in FollowingPinsFragment, using
 * IntentFactory.createUserIntentNotMe.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class PinUserClickListener implements View.OnClickListener {
    final FollowingPinsFragment.PinViewHolder holder;
    final FollowingPinsFragment fragment;
    final PinItem item;

    PinUserClickListener(FollowingPinsFragment.PinViewHolder holder, FollowingPinsFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null && item.getUser() != null) {
            // The user id comes from the pin itself, while the url name needs the nested user
            // object, which the check above guards.
            fragment.startActivity(IntentFactory.createUserIntentNotMe(fragment.activity, item.getUserId(), item.getUser().getUrlname()));
        }
    }
}
