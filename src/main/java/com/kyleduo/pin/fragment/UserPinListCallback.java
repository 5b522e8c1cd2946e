package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

/**
 * Delivers a page of the user's pins to the fragment, with the append flag captured when the
 * request was made.
 */
class UserPinListCallback extends BaseResponseCallback<PinList> {
    final UserPinListFragment fragment;
    final boolean append;

    UserPinListCallback(UserPinListFragment fragment, ErrorHandler handler, boolean append) {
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
        // On error no pins are delivered; the message is shown and updateLoadState gets true.
        fragment.showToast(msg);
        fragment.updateLoadState(true);
    }
}
