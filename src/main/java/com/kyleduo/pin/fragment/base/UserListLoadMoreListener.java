package com.kyleduo.pin.fragment.base;

import com.kyleduo.pin.adapter.LoadMoreAdapter;

/**
 * Load-more calls requestUsers(true); the swipe-refresh listener passes false instead.
 */
class UserListLoadMoreListener implements LoadMoreAdapter.LoadMoreTrigger {

  final BaseUserListFragment fragment;

  UserListLoadMoreListener(BaseUserListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLoadMore() {
    fragment.requestUsers(true);
  }
}
