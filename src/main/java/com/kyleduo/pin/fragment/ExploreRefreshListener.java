/*
 * Pull-to-refresh on the explore list calls requestPage with false, the opposite of the load-more
 * path in ExploreLoadMoreListener.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ExploreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserExploreListFragment fragment;

    ExploreRefreshListener(UserExploreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestPage(false);
    }
}
