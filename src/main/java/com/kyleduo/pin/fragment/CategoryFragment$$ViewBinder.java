/*
 * Binds the category list and its swipe-refresh container into CategoryFragment by id. There is no
 * parent binder, so bind and unbind handle only these two fields, and a layout missing either id
 * fails at bind time.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class CategoryFragment$$ViewBinder<T extends com.kyleduo.pin.fragment.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.cat_list, "field 'mCatList'");
    target.mCatList = finder.castView(view, R.id.cat_list, "field 'mCatList'");
    view = finder.findRequiredView(source, R.id.cat_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.cat_swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mCatList = null;
    target.mSwipeRefreshLayout = null;
  }
}
