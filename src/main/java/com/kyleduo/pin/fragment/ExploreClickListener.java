package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.ExploreItem;

class ExploreClickListener implements View.OnClickListener {
    final UserExploreListFragment.ExploreViewHolder holder;
    final UserExploreListFragment fragment;

    ExploreClickListener(UserExploreListFragment.ExploreViewHolder holder, UserExploreListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time and must index getExploreItems(). The tapped
        // item's url name and name go into the intent.
        ExploreItem exploreItem = fragment.getExploreItems().get(holder.getAdapterPosition());
        fragment.startActivity(IntentFactory.createExploreIntent(fragment.activity, exploreItem.getUrlName(), exploreItem.getName()));
    }
}
