/*
 * Delivers a page of pin search results to SearchResultPinListFragment through onPinsLoaded, with
 * the request's append flag. On failure it shows the server's message and steps the page counter
 * back for a failed append. It then calls updateLoadState with true.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.SearchPinsResult;

class SearchPinsCallback extends BaseResponseCallback<SearchPinsResult> {
    final SearchResultPinListFragment fragment;
    final boolean append;

    SearchPinsCallback(SearchResultPinListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(SearchPinsResult data, retrofit.Response<SearchPinsResult> response, retrofit.Retrofit retrofit) {
        fragment.onPinsLoaded(data.getPins(), append);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<SearchPinsResult> response) {
        fragment.showToast(errMsg);
        // A failed page is asked for again by the next load-more.
        if (append) {
            // Example: load-more raised page from 3 to 4 and failed, so page goes back to 3. A
            // failed first load leaves page where it was.
            fragment.page--;
        }
        fragment.updateLoadState(true);
    }
}
