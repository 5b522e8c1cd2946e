/*
 * Handles the reply to a repin whose result is a PinItemResponse. On success it shows the fixed
 * repin-success string and finishes the activity. On failure it shows the fixed repin-failure
 * string and leaves the screen open. The server's error code and message are never displayed.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.PinItemResponse;

class RepinItemCallback extends BaseResponseCallback<PinItemResponse> {
    final RepinFragment fragment;

    RepinItemCallback(RepinFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(PinItemResponse response, retrofit.Response<PinItemResponse> httpResponse, retrofit.Retrofit retrofit) {
        fragment.showToast(StringRes.getString(R.string.repin_success));
        fragment.finishActivity();
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<PinItemResponse> httpResponse) {
        // errMsg is not used here, unlike in the list callbacks, so every failure shows the same
        // resource string.
        fragment.showToast(StringRes.getString(R.string.repin_failure));
    }
}
