package com.kyleduo.pin.fragment.base;

import com.kyleduo.pin.adapter.LoadMoreAdapter;

/**
 * Calls loadPins(true) on the list fragment when the adapter asks for more.
 */
class PinListLoadMoreListener implements LoadMoreAdapter.LoadMoreTrigger {

  final BasePinListFragment fragment;

  PinListLoadMoreListener(BasePinListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLoadMore() {
    fragment.loadPins(true);
  }
}
