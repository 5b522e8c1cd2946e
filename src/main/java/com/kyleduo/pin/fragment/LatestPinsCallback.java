package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

/**
 * Feeds the latest pins into LatestPinListFragment.
 */
class LatestPinsCallback extends BaseResponseCallback<PinList> {
    final LatestPinListFragment fragment;
    final boolean refresh;

    LatestPinsCallback(LatestPinListFragment fragment, ErrorHandler valueFilter, boolean refresh) {
        super(valueFilter);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(PinList pinList, retrofit.Response<PinList> response, retrofit.Retrofit call) {
        fragment.onPinsLoaded(pinList.getPins(), refresh);
    }

    @Override
    public void onError(int count, String message, Throwable e, retrofit.Response<PinList> response) {
        fragment.updateLoadState(true);
    }
}
