/*
 * Pager of the pins related to one pin. The pin id comes from the arguments and builds the cache
 * key. Pin type 7 is the same value PinRelationPinClickListener passes to
 * IntentFactory.createPinIntent.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.model.PinList;

public class PinRelationPagerFragment extends BasePinPagerFragment {
    private long pinId;

    /**
     * The position and pin id are stored under key_position and key_pin_id; parseArguments reads
     * key_pin_id back after the base class has parsed its own part.
     */
    public static PinRelationPagerFragment newInstance(int position, long pinId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        bundle.putLong("key_pin_id", pinId);
        PinRelationPagerFragment fragment = new PinRelationPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        pinId = arguments.getLong("key_pin_id");
    }

    @Override
    protected int getPinType() {
        return 7;
    }

    @Override
    protected void loadMore(long lastId, retrofit.Callback<PinList> callback) {

    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinRelationsKey(pinId);
    }
}
