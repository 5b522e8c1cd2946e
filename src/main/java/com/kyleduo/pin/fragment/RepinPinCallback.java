/*
 * Same flow as RepinItemCallback, but for a repin whose reply is a PinInfoResponse. Success shows
 * a fixed string and finishes the activity. Failure shows a fixed failure string and keeps the
 * screen open.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.PinInfoResponse;

class RepinPinCallback extends BaseResponseCallback<PinInfoResponse> {
    final RepinFragment fragment;

    RepinPinCallback(RepinFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(PinInfoResponse response, retrofit.Response<PinInfoResponse> httpResponse, retrofit.Retrofit retrofit) {
        fragment.showToast(StringRes.getString(R.string.repin_success));
        fragment.finishActivity();
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<PinInfoResponse> httpResponse) {
        // Neither errCode nor errMsg reaches the user, so every kind of failure looks the same.
        fragment.showToast(StringRes.getString(R.string.repin_failure));
    }
}
