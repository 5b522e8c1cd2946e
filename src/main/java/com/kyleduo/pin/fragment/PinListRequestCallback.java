/*
 * Feeds a pin-list response into PinRelationPinListFragment. Pins go to onPinsLoaded with the
 * append flag fixed at construction, an error gives a toast and updateLoadState(false), and
 * onLoadFinished runs from onFinish.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

class PinListRequestCallback extends BaseResponseCallback<PinList> {
    final PinRelationPinListFragment fragment;
    /**
     * Decides whether the loaded pins extend the shown list or replace it.
     */
    final boolean append;

    PinListRequestCallback(PinRelationPinListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(PinList response, retrofit.Response<PinList> httpResponse, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(response.getPins(), append);
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<PinList> response) {
        fragment.showToast(error);
        fragment.updateLoadState(false);
    }
}
