/*
 * Binds a category row's cover image and title into CatViewHolder by id, and unbind clears both.
 * Each lookup is required, so an item layout missing either id fails when the row is bound.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class CategoryFragment$CatViewHolder$$ViewBinder<T extends com.kyleduo.pin.fragment.CategoryFragment.CatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.cat_item_img_iv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.cat_item_img_iv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.cat_item_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.cat_item_title_tv, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.coverIv = null;
    target.titleTv = null;
  }
}
