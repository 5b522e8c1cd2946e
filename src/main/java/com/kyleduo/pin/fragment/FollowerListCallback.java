package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.UserFollowInfo;

/**
 * Delivers one page of followers to the fragment, with the load-more flag captured when the request
 * was made.
 */
class FollowerListCallback extends BaseResponseCallback<UserFollowInfo> {
    final UserFollowerListFragment fragment;
    final boolean loadMore;

    FollowerListCallback(UserFollowerListFragment fragment, ErrorHandler handler, boolean loadMore) {
        super(handler);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(UserFollowInfo value, retrofit.Response<UserFollowInfo> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(value.getFollows(), loadMore);
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<UserFollowInfo>
            response) {
        fragment.showToast(msg);
        // Load-more is set back to true after a failure, so the next trigger can request the page
        // again.
        fragment.setLoadMoreState(true);
    }
}
