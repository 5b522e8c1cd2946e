/*
 * Binds the fragment's recycler and swipe-refresh fields to views found in its layout, and clears
 * them again on unbind. findRequiredView and castView fail through ButterKnife when a view with
 * the given id is missing or has the wrong type.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class UserExploreListFragment$$ViewBinder<T extends UserExploreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explore_list_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.explore_list_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.explore_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.explore_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears every field set in bind, so the fragment keeps no references to its old views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
