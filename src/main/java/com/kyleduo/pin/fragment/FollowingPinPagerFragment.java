/*
 * Plugs the following-pins feed into the shared pin pager by supplying a type code, a cache key
 * and a page loader.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

/**
 * Pager of pins of type 6; each instance carries its page position under "key_position".
 */
public class FollowingPinPagerFragment extends BasePinPagerFragment{

    /**
     * The position is kept in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FollowingPinPagerFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("key_position", position);
        FollowingPinPagerFragment fragment = new FollowingPinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPinType() {
        return 6;
    }

    @Override
    protected void loadMore(long maxId, retrofit.Callback<PinList> callback) {
        // Pages come back through FollowingPinPagerCallback, which appends them to this fragment's
        // list; the fragment is also passed as its ErrorHandler.
        addCallback(PinApi.fetchFollowingPins(maxId, new FollowingPinPagerCallback(this, this)));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinFollowingKey();
    }

}
