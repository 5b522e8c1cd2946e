/*
 * Finds RecommendationFragment's RecyclerView and SwipeRefreshLayout by id in the fragment's view,
 * failing with the field name if either id is missing, and nulls both on unbind so the fragment
 * keeps no view references afterwards.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class RecommendationFragment$$ViewBinder<T extends RecommendationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discovery_list_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.discovery_list_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.discovery_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.discovery_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
