package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class LikePinAuthorClickListener implements View.OnClickListener {
    final UserLikePinListFragment.PinViewHolder holder;
    final UserLikePinListFragment fragment;
    final PinItem item;

    LikePinAuthorClickListener(UserLikePinListFragment.PinViewHolder holder, UserLikePinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without an attached activity or a user object on the pin, since the url
        // name is read from that user.
        if (fragment.activity != null && item.getUser() != null) {
            fragment.startActivity(IntentFactory.createUserIntentNotMe(fragment
                    .activity, item.getUserId(), item.getUser().getUrlname()));
        }
    }
}
