/*
 * Feeds latest-feed responses into LatestPinListFragment with a fixed append flag. hideLoading
 * runs on finish.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

class LatestPinsCallback extends BaseResponseCallback<PinList> {
    final LatestPinListFragment fragment;
    final boolean append;

    LatestPinsCallback(LatestPinListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(PinList pinList, retrofit.Response<PinList> response, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(pinList.getPins(), append);
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<PinList> response) {
        // Errors only update the load state; no message is shown, unlike in FollowingPinsCallback.
        fragment.updateLoadState(true);
    }
}
