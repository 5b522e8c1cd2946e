/*
 * Binds a list cell's title text view and cover image view from the cell's item view, and clears
 * both on unbind. ButterKnife fails with the field name in its message when either id is missing
 * or has the wrong type.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class UserExploreListFragment$ExploreViewHolder$$ViewBinder<T extends UserExploreListFragment.ExploreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_explore_title_tv, "field 'exploreTitleTv'");
    target.exploreTitleTv = finder.castView(view, R.id.item_explore_title_tv, "field 'exploreTitleTv'");
    view = finder.findRequiredView(source, R.id.item_explore_img, "field 'exploreCoverIv'");
    target.exploreCoverIv = finder.castView(view, R.id.item_explore_img, "field 'exploreCoverIv'");
  }

  /**
   * Mirrors bind: each field set there is set back to null here.
   */
  @Override public void unbind(T target) {
    target.exploreTitleTv = null;
    target.exploreCoverIv = null;
  }
}
