/*
 * Connects the adapter's load-more trigger to RecommendationFragment by calling requestPage(true),
 * the load-more case.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.adapter.LoadMoreAdapter;

class RecommendationLoadMoreListener implements LoadMoreAdapter.LoadMoreTrigger {
    final RecommendationFragment fragment;

    RecommendationLoadMoreListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestPage(true);
    }
}
