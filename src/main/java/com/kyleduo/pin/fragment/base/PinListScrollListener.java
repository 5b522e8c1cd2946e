/*
 * When a scroll on the pin list's staggered grid comes to rest at the top, meaning the first or
 * second span shows item 0, the whole adapter is redrawn.
 */
package com.kyleduo.pin.fragment.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class PinListScrollListener extends RecyclerView.OnScrollListener {

  final BasePinListFragment fragment;

  PinListScrollListener(BasePinListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      StaggeredGridLayoutManager slm = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
      if (slm != null) {
        // Passing null lets the manager allocate the array with one entry per span; reading index
        // 1 needs at least two spans.
        int[] positions = slm.findFirstVisibleItemPositions(null);
        if (positions[0] == 0 || positions[1] == 0) {
          recyclerView.getAdapter().notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
