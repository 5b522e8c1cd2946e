/*
 * Passes a board pin page fetch back to its BoardPinListFragment. A successful PinList goes to
 * onPinsLoaded, which replaces or appends cached pins according to the append flag fixed at
 * construction. An error logs the throwable and shows its message, and onFinish hides the loading
 * indicator.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

class BoardPinListCallback extends BaseResponseCallback<PinList> {

    final BoardPinListFragment fragment;
    /**
     * True when the page continues the cached list, false when it should replace it.
     */
    final boolean append;

    BoardPinListCallback(BoardPinListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(PinList pinList, retrofit.Response<PinList> response, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(pinList.getPins(), append);
    }

    @Override
    public void onError(int statusCode, String statusMessage, Throwable error, retrofit.Response<PinList> response) {
        // Reports hasMore as true so that a failed fetch is not treated as the end of the list.
        fragment.updateLoadState(true);
        Logger.e(error.toString());
        fragment.showError(error.getMessage());
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }
}
