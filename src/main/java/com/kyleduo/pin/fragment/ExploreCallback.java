/*
 * Receives one page of explore items for UserExploreListFragment. On success it copies the page
 * value from the response into the fragment. It then hands over the items with the request's
 * append flag, to add to or replace the list. On error it shows the message and updates the load
 * state.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.ExploreList;

class ExploreCallback extends BaseResponseCallback<ExploreList> {
    final UserExploreListFragment fragment;
    final boolean append;

    ExploreCallback(UserExploreListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(ExploreList data, retrofit.Response<ExploreList> response, retrofit.Retrofit retrofit) {
        // Stored before onItemsLoaded, so the fragment's page already reflects this response when
        // the items arrive.
        fragment.page = data.getPage();
        fragment.onItemsLoaded(data.getExplores(), append);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<ExploreList> response) {
        fragment.showToast(errMsg);
        fragment.updateLoadState(true);
    }
}
