/*
 * Opens the screen that matches a tapped discovery item: a user profile, a board's pin list or an
 * explore page, chosen by the item's type. The item is looked up from the fragment's list at click
 * time, through the holder's current adapter position, so it follows rebinding and reordering.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.DiscoveryItem;

class DiscoveryItemClickListener implements View.OnClickListener {
    final RecommendationFragment.DiscoveryViewHolder holder;
    final RecommendationFragment fragment;

    DiscoveryItemClickListener(RecommendationFragment.DiscoveryViewHolder holder, RecommendationFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiscoveryItem item = fragment.getItems().get(holder.getAdapterPosition());
        // Item types other than users, boards and explores match no branch, so a click on them
        // does nothing.
        if (item.getDiscoveryItemType() == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_USERS) {
            fragment.startActivity(IntentFactory.createUserIntentNotMe(
                    fragment.activity,
                    item.getUserId(),
                    item.getUrlname()
            ));
        } else if (item.getDiscoveryItemType() == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_BOARDS) {
            fragment.startActivity(IntentFactory.createBoardPinListIntent(
                    fragment.activity,
                    item.getBoardId(),
                    item.getTitle(),
                    item.getUserId()
            ));
        } else if (item.getDiscoveryItemType() == DiscoveryItem.DiscoveryItemType.DISCOVERY_ITEM_TYPE_EXPLORES) {
            fragment.startActivity(IntentFactory.createExploreIntent(
                    fragment.activity,
                    item.getUrlname(),
                    item.getTitle()
            ));
        }
    }
}
