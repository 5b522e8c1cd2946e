/*
 * Binds the like-list pin card's views into a PinViewHolder. It extends the base item binder and
 * calls it first, so the base holder fields are bound before the six card views. Unbinding clears
 * the base fields first, then the six card fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;

public class UserLikePinListFragment$PinViewHolder$$ViewBinder<T extends UserLikePinListFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Calling the superclass first binds the base holder's views before this card's own views are
    // looked up in the same source.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required; if a view id is missing from the item layout, binding fails with
    // the quoted field name in its message.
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

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then the six card-specific references are nulled.
    super.unbind(target);

    target.pinTitleTv = null;
    target.userItem = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
