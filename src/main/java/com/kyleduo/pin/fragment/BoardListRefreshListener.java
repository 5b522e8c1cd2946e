package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh passes false to requestData, the opposite of the load-more path.
 */
class BoardListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseBoardListFragment fragment;

    BoardListRefreshListener(BaseBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestData(false);
    }
}
