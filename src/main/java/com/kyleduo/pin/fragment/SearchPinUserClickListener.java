/*
 * Opens the profile of a search-result pin's user. The user id is taken from the pin itself and
 * the url name from its nested user object.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class SearchPinUserClickListener implements View.OnClickListener {
    final SearchResultPinListFragment.PinViewHolder holder;
    final SearchResultPinListFragment fragment;
    final PinItem item;

    SearchPinUserClickListener(SearchResultPinListFragment.PinViewHolder holder, SearchResultPinListFragment fragment, PinItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Ignored when the fragment has no activity or the pin has no user object, because the url
        // name would then be unavailable.
        if (fragment.activity != null) {
            if (item.getUser() != null) {
                fragment.startActivity(IntentFactory.createUserIntentNotMe(fragment.activity, item.getUserId(),
                    item.getUser().getUrlname()));
            }
        }
    }
}
