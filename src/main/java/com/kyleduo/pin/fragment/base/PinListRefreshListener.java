/*
 * Swipe-to-refresh on the pin list calls the fragment's reload.
 */
package com.kyleduo.pin.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;

class PinListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final BasePinListFragment fragment;

  PinListRefreshListener(BasePinListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh() {
    fragment.reload();
  }
}
