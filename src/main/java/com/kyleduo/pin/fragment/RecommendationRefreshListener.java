/*
 * Turns a swipe-to-refresh gesture into RecommendationFragment.requestPage(false), the counterpart
 * of the load-more trigger.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RecommendationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecommendationFragment fragment;

    RecommendationRefreshListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestPage(false);
    }
}
