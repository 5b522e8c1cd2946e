package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

/**
 * Pager of pins of type 6; each instance carries its page position under "key_position".
 */
public class PopularPinPagerFragment extends BasePinPagerFragment{

    public static PopularPinPagerFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("key_position", position);
        PopularPinPagerFragment fragment = new PopularPinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPinType() {
        return 6;
    }

    @Override
    protected void loadMore(long maxId, retrofit.Callback<PinList> callback) {
        addCallback(PinApi.fetchFollowingPins(maxId, new PopularPinsCallback(this, this)));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinFollowingKey();
    }

}
