package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

/**
 * Delivers a page of liked pins to the fragment, with the refresh flag captured when the request
 * was made.
 */
class UserLikePinListCallback extends BaseResponseCallback<PinList> {
    final UserLikePinListFragment fragment;
    final boolean refresh;

    UserLikePinListCallback(UserLikePinListFragment fragment, ErrorHandler filter, boolean refresh) {
        super(filter);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(PinList value, retrofit.Response<PinList> response2, retrofit.Retrofit call2) {
        fragment.onPinsLoaded(value.getPins(), refresh);
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<PinList> response2) {
        // On error no pins are delivered; the message is shown and updateLoadState gets true.
        fragment.showToast(msg);
        fragment.updateLoadState(true);
    }
}
