/*
 * Passes a category pin page fetch back to CategoryPinListFragment. A successful PinList reaches
 * onPinsLoaded with the append flag chosen at construction, which decides replace or append. An
 * error logs the throwable and shows its message, and onFinish hides the loading indicator.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.PinList;

class CategoryPinListCallback extends BaseResponseCallback<PinList> {

    final CategoryPinListFragment fragment;
    /**
     * True when the page continues the cached list, false when it replaces it.
     */
    final boolean append;

    CategoryPinListCallback(CategoryPinListFragment fragment, ErrorHandler handler, boolean append) {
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
        // Reports hasMore as true so that a failed page is not treated as the end of the list.
        fragment.updateLoadState(true);
        Logger.e(error.toString());
        fragment.showError(error.getMessage());
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }
}
