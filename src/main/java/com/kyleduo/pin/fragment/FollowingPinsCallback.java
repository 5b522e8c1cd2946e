package com.kyleduo.pin.fragment;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.FollowingPinsResponse;

/**
 * Feeds followed-pin responses into FollowingPinsFragment; the refresh flag is fixed per request.
 */
class FollowingPinsCallback extends BaseResponseCallback<FollowingPinsResponse> {
    final FollowingPinsFragment fragment;
    final boolean refresh;

    FollowingPinsCallback(FollowingPinsFragment fragment, ErrorHandler valueFilter, boolean refresh) {
        super(valueFilter);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(FollowingPinsResponse pinList, retrofit.Response<FollowingPinsResponse> response, retrofit.Retrofit call) {
        fragment.onPinsLoaded(pinList.getPins(), refresh);
    }

    @Override
    public void onError(int count, String message, Throwable e, retrofit.Response<FollowingPinsResponse> response) {
        fragment.updateLoadState(true);
        Logger.e(e.toString());
        fragment.showToast(e.getMessage());
    }
}
