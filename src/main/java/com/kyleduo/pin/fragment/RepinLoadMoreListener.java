/*
 * Load-more trigger for the repin board list. It calls RepinFragment.loadBoards with true, where
 * refresh passes false.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.adapter.LoadMoreAdapter.LoadMoreTrigger;

class RepinLoadMoreListener implements LoadMoreTrigger {
    final RepinFragment fragment;

    RepinLoadMoreListener(RepinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadBoards(true);
    }
}
