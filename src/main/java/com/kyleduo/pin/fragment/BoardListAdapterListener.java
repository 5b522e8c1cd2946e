package com.kyleduo.pin.fragment;

import com.kyleduo.pin.adapter.LoadMoreAdapter;

/**
 * Load-more path: asks for the next page by passing true to requestData.
 */
class BoardListAdapterListener implements LoadMoreAdapter.LoadMoreTrigger {
    final BaseBoardListFragment fragment;

    BoardListAdapterListener(BaseBoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestData(true);
    }
}
