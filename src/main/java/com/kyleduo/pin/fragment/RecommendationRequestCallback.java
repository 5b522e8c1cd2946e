/*
 * Connects a discovery request to RecommendationFragment. The recommendations go to onDataLoaded,
 * an error gives a toast and finishLoading(true), and onLoadFinished runs once the request ends.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.DiscoveryResponse;

/**
 * Hands a recommendations page to RecommendationFragment, along with the load-more flag it was
 * created with.
 */
class RecommendationRequestCallback extends BaseResponseCallback<DiscoveryResponse> {

    final RecommendationFragment fragment;
    /**
     * Passed unchanged to onDataLoaded. The error path ignores it and calls finishLoading(true)
     * either way.
     */
    final boolean loadMore;

    RecommendationRequestCallback(RecommendationFragment fragment, ErrorHandler handler, boolean loadMore) {
        super(handler);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(DiscoveryResponse response, retrofit.Response<DiscoveryResponse> httpResponse, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(response.getRecommends(), loadMore);
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<DiscoveryResponse> response) {
        fragment.showToast(error);
        fragment.finishLoading(true);
    }
}
