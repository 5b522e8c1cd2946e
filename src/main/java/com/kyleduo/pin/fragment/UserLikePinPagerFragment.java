package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;
import com.kyleduo.pin.cache.ListCache;

public class UserLikePinPagerFragment extends UserPinPagerFragment {
    public static UserLikePinPagerFragment newInstance(int position, long userId) {
        Bundle args = new Bundle();
        args.putInt("key_position", position);
        // Keys must match what the inherited UserPinPagerFragment.parseArguments reads.
        args.putLong("key_user_id", userId);

        UserLikePinPagerFragment fragment = new UserLikePinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPinType() {
        // Same value LikePinOpenClickListener passes to createPinIntent.
        return 4;
    }

    @Override
    protected void loadMore(long lastId, retrofit.Callback<PinList> callback) {
        PinApi.fetchUserLikedPins(userId, lastId, callback);
    }

    @Override
    protected String getCacheKey() {
        // Liked pins are cached under their own per-user key, separate from the user's own pins.
        return ListCache.pinUserLikesKey(userId);
    }
}
