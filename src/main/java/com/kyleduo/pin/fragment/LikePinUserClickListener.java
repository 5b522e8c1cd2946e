package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class LikePinUserClickListener implements View.OnClickListener {
    final UserLikePinListFragment.PinViewHolder holder;
    final UserLikePinListFragment fragment;

    LikePinUserClickListener(UserLikePinListFragment.PinViewHolder holder, UserLikePinListFragment
            fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View p) {
        // Position is read at click time, so it reflects list changes since binding; 4 matches
        // UserLikePinPagerFragment.getPinType.
        Intent intent = IntentFactory.createPinIntent(holder.fragment.activity, holder
                .getAdapterPosition(), 4);
        intent.putExtra("key_user_id", holder.fragment.userId);
        holder.fragment.startActivity(intent);
    }
}
