/*
 * Receives a pin's full details for a PinPage. On success, if the page still has its activity, it
 * replaces pinInfo, updates the like state and reloads the page. Errors give a toast, and onFinish
 * hides the loading indicator.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.PinInfoResponse;

class PinInfoRequestCallback extends BaseResponseCallback<PinInfoResponse> {
    final PinPage page;

    PinInfoRequestCallback(PinPage page, ErrorHandler handler) {
        super(handler);
        this.page = page;
    }

    @Override
    public void onFinish() {
        page.hideLoading();
    }

    @Override
    public void onSuccess(PinInfoResponse response, retrofit.Response<PinInfoResponse> httpResponse, retrofit.Retrofit retrofit) {
        if (page.activity != null) {
            page.pinInfo = httpResponse.body().getPinInfo();
            page.notifyLikeState();
            page.onReload();
        }
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<PinInfoResponse> response) {
        page.showToast(error);
    }
}
