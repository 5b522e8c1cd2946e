/*
 * Delivers one page of board search results to SearchBoardFragment. On success the boards go to
 * onDataLoaded with the request's append flag. On error it shows the message, steps the page
 * counter back by one if the request was an append, and ends the refresh.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.SearchBoardsResult;

class SearchBoardsCallback extends BaseResponseCallback<SearchBoardsResult> {
    final SearchBoardFragment fragment;
    final boolean append;

    SearchBoardsCallback(SearchBoardFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(SearchBoardsResult data, retrofit.Response<SearchBoardsResult> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(data.getBoards(), append);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<SearchBoardsResult> response) {
        fragment.showToast(errMsg);
        // A failed page is asked for again by the next load-more.
        if (append) {
            // Example: page 2 had loaded and load-more raised page to 3, which failed, so page
            // goes back to 2. A failed refresh leaves page at 1.
            fragment.page--;
        }
        fragment.finishRefresh(true);
    }
}
