package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

/**
 * Delivers a page of liked pins to the fragment, with the append flag captured when the request
 * was made.
 */
class UserLikePinListCallback extends BaseResponseCallback<PinList> {
    final UserLikePinListFragment fragment;
    final boolean append;

    UserLikePinListCallback(UserLikePinListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(PinList value, retrofit.Response<PinList> response, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(value.getPins(), append);
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<PinList> response) {
        fragment.showToast(msg);
        // The load state is set to true after a failure, so the next trigger can request the page
        // again.
        fragment.updateLoadState(true);
    }
}
