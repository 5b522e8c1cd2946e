package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

public class UserPinPagerFragment extends BasePinPagerFragment {
    /**
     * Protected so UserLikePinPagerFragment can use the same id for its own fetch and cache key.
     */
    protected long userId;

    public static UserPinPagerFragment newInstance(int position, long userId) {
        Bundle args = new Bundle();
        args.putInt("key_position", position);
        args.putLong("key_user_id", userId);

        UserPinPagerFragment fragment = new UserPinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        userId = args.getLong("key_user_id");
    }

    @Override
    protected int getPinType() {
        // Same value UserPinItemClickListener passes to createPinIntent.
        return 3;
    }

    @Override
    protected void loadMore(long lastId, retrofit.Callback<PinList> callback) {
        addCallback(PinApi.fetchUserPins(userId, lastId, callback));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinUserKey(userId);
    }
}
