/*
 * Binder that finds the view with id loadmore_tv inside source and assigns it to the target's
 * mLoadMoreTv. findRequiredView fails when that view is missing, and unbind drops the reference.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BaseLoadMoreFooter$$ViewBinder<T extends BaseLoadMoreFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadmore_tv, "field 'mLoadMoreTv'");
    target.mLoadMoreTv = finder.castView(view, R.id.loadmore_tv, "field 'mLoadMoreTv'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreTv = null;
  }
}
