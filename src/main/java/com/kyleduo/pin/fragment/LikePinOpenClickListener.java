/*
 * Opens the pin screen for a row of a user's liked-pin list, sending the row position, a list type
 * and the fragment's userId.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class LikePinOpenClickListener implements View.OnClickListener {
    final UserLikePinListFragment.PinViewHolder holder;
    final UserLikePinListFragment fragment;

    LikePinOpenClickListener(UserLikePinListFragment.PinViewHolder holder, UserLikePinListFragment
            fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View p) {
        // Position is read at click time, so it reflects list changes since binding; 4 matches
        // UserLikePinPagerFragment.getPinType.
        Intent intent = IntentFactory.createPinIntent(fragment.activity, holder
                .getAdapterPosition(), 4);
        // userId is read from the fragment at tap time, like the position, not captured when the
        // listener is made.
        intent.putExtra("key_user_id", fragment.userId);
        fragment.startActivity(intent);
    }
}
