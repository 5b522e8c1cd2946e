/*
 * Opens the profile of the user who posted a related pin, passing the item's user id and the
 * nested user's urlname. Nothing happens if the fragment has lost its activity or the item has no
 * user object.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class PinRelationUserClickListener implements View.OnClickListener {
    final PinRelationPinListFragment.PinViewHolder holder;
    final PinRelationPinListFragment fragment;
    final PinItem item;

    PinRelationUserClickListener(PinRelationPinListFragment.PinViewHolder holder, PinRelationPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null && item.getUser() != null) {
            fragment.startActivity(IntentFactory.createUserIntentNotMe(
                    fragment.activity,
                    item.getUserId(),
                    item.getUser().getUrlname()
            ));
        }
    }
}
