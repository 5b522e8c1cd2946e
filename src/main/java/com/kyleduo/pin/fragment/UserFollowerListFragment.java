package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BaseUserListFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.user.UserInfo;

public class UserFollowerListFragment extends BaseUserListFragment<UserInfo> {
    private long userId;

    public static UserFollowerListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        // The key must match the one parseArguments reads.
        args.putLong("key_user_id", userId);

        UserFollowerListFragment fragment = new UserFollowerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        userId = args.getLong("key_user_id");
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void fetchUsers(boolean loadMore, long pageEnd) {
        // The fragment passes itself as both callback target and error handler, and registers the
        // returned call through addCallback.
        addCallback(PinApi.fetchUserFollowers(userId, pageEnd, new FollowerListCallback(this,
                this, loadMore)));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.userFollowingKey(userId);
    }
}
