/*
 * Appends followed pins to FollowingPinPagerFragment's pager list as pages arrive. onFinish clears
 * the fragment's loading flag whether the request succeeded or failed. An empty page sets hasMore
 * to false. A non-empty page hides the loading view, extends the fragment's pin list and refreshes
 * its adapter.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.FollowingPinsResponse;
import com.kyleduo.pin.util.CollectionUtils;

class FollowingPinPagerCallback extends BaseResponseCallback<FollowingPinsResponse> {
    final FollowingPinPagerFragment fragment;

    FollowingPinPagerCallback(FollowingPinPagerFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.loading = false;
    }

    @Override
    public void onSuccess(FollowingPinsResponse pinList, retrofit.Response<FollowingPinsResponse> response, retrofit.Retrofit retrofit) {
        // On an empty page hasMore is cleared and hideLoading is not called in this branch.
        if (CollectionUtils.isEmpty(pinList.getPins())) {
            fragment.hasMore = false;
        } else {
            fragment.hideLoading();
            // The list is appended from response.body(), and the adapter is notified right after,
            // inside the same block.
            synchronized (this) {
                // The pins are taken from response.body() rather than from the pinList parameter.
                fragment.getPinItems().addAll(response.body().getPins());
                fragment.mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<FollowingPinsResponse> response) {
        // Errors are only logged; the pin list and hasMore stay as they were.
        Logger.e(e.toString());
    }
}
