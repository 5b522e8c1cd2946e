package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class UserPinItemClickListener implements View.OnClickListener {
    final UserPinListFragment.PinViewHolder holder;
    final UserPinListFragment fragment;

    UserPinItemClickListener(UserPinListFragment.PinViewHolder holder, UserPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 3 is the same value UserPinPagerFragment.getPinType returns.
        Intent intent = IntentFactory.createPinIntent(fragment.activity, holder
                .getAdapterPosition(), 3);
        intent.putExtra("key_user_id", fragment.userId);
        fragment.startActivity(intent);
    }
}
