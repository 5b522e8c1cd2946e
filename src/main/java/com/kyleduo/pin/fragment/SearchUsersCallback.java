/*
 * Delivers one page of user search results to SearchUserFragment through onDataLoaded, with the
 * request's append flag. On failure it shows the message, steps page back by one for a failed
 * append, and calls setLoadMoreState with true.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.SearchUsersResult;

class SearchUsersCallback extends BaseResponseCallback<SearchUsersResult> {
    final SearchUserFragment fragment;
    final boolean append;

    SearchUsersCallback(SearchUserFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(SearchUsersResult data, retrofit.Response<SearchUsersResult> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(data.getUsers(), append);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<SearchUsersResult> response) {
        fragment.showToast(errMsg);
        // A failed page is asked for again by the next load-more.
        if (append) {
            // Example: page had risen from 2 to 3 for a load-more that failed, so it returns to 2.
            // A failed refresh leaves page at 1.
            fragment.page--;
        }
        fragment.setLoadMoreState(true);
    }
}
