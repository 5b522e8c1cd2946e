/*
 * Feeds BasePinPagerFragment the pin type and cache key of the pin search list. The starting
 * position is stored in the arguments under key_position.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.model.PinList;

public class SearchResultPinPagerFragment extends BasePinPagerFragment {
    public static SearchResultPinPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("key_position", position);
        SearchResultPinPagerFragment fragment = new SearchResultPinPagerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        // Only delegates. No field of its own is read from the arguments.
        super.parseArguments(args);
    }

    @Override
    protected int getPinType() {
        // pin type of the search result list
        return 8;
    }

    @Override
    protected void loadMore(long cursor, retrofit.Callback<PinList> callback) {
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinSearchKey();
    }
}
