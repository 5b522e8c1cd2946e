/*
 * Hands followed pins to FollowingPinsFragment together with the request's append flag.
 * hideLoading runs on finish after success or error. On error the load state is updated, the
 * throwable is logged and its message is shown in a toast.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.FollowingPinsResponse;

/**
 * Feeds followed-pin responses into FollowingPinsFragment; the append flag is fixed per request.
 */
class FollowingPinsCallback extends BaseResponseCallback<FollowingPinsResponse> {
    final FollowingPinsFragment fragment;
    final boolean append;

    FollowingPinsCallback(FollowingPinsFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(FollowingPinsResponse pinList, retrofit.Response<FollowingPinsResponse> response, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(pinList.getPins(), append);
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<FollowingPinsResponse> response) {
        fragment.updateLoadState(true);
        Logger.e(e.toString());
        // The toast uses the throwable's message, not the message parameter passed to onError.
        fragment.showToast(e.getMessage());
    }
}
