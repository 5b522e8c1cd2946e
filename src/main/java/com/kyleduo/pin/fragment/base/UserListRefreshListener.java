package com.kyleduo.pin.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh calls requestUsers(false); the load-more listener passes true instead.
 */
class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final BaseUserListFragment fragment;

  UserListRefreshListener(BaseUserListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh() {
    fragment.requestUsers(false);
  }
}
