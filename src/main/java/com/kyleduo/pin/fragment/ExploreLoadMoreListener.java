/*
 * Called by the load-more adapter at the end of the explore list. It passes true to requestPage,
 * where pull-to-refresh passes false.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.adapter.LoadMoreAdapter.LoadMoreTrigger;

class ExploreLoadMoreListener implements LoadMoreTrigger {
    final UserExploreListFragment fragment;

    ExploreLoadMoreListener(UserExploreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestPage(true);
    }
}
