/*
 * Fills a pin list row's own view fields after the parent binder has filled the inherited ones,
 * and clears them again on unbind. Each view is first looked up by resource id as a required view
 * and then cast to the field's declared type. The quoted field name is only used to describe the
 * field in the failure message of that lookup or cast. bind has to run before the holder reads any
 * of these fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;

public class CategoryPinListFragment$PinViewHolder$$ViewBinder<T extends CategoryPinListFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields the holder inherits from its base class are set
    // as well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.item_pin_title, "field 'pinTitleTv'");
    target.pinTitleTv = finder.castView(view, R.id.item_pin_title, "field 'pinTitleTv'");
    view = finder.findRequiredView(source, R.id.item_pin_user_item, "field 'userItem'");
    target.userItem = finder.castView(view, R.id.item_pin_user_item, "field 'userItem'");
    view = finder.findRequiredView(source, R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'");
    target.pinCommentCountTv = finder.castView(view, R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'");
    target.pinLikeCountTv = finder.castView(view, R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'");
    target.pinRepinCountTv = finder.castView(view, R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_count_divider, "field 'countDivider'");
    target.countDivider = finder.castView(view, R.id.item_pin_count_divider, "field 'countDivider'");
  }

  /**
   * The parent clears its fields first; then the six row fields are nulled so that the holder no
   * longer refers to the old views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.pinTitleTv = null;
    target.userItem = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
