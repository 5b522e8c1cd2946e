/*
 * Pager of the latest pin feed, built on BasePinPagerFragment. newInstance stores the start
 * position under "key_position", and further pages are fetched with PinApi.fetchPinFeed using
 * maxId.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

public class LatestPinPagerFragment extends BasePinPagerFragment {

    public static LatestPinPagerFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("key_position", position);
        LatestPinPagerFragment fragment = new LatestPinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPinType() {
        // Returns type 0, the same value LatestPinOpenClickListener passes when it opens a pin.
        return 0;
    }

    @Override
    protected void loadMore(long maxId, retrofit.Callback<PinList> callback) {
        // The call is registered through addCallback, and the base class's callback receives the
        // result.
        addCallback(PinApi.fetchPinFeed(maxId, callback));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinAllKey();
    }

}
