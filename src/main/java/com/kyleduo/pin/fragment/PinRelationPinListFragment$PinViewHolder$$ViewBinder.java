/*
 * Binds PinViewHolder's title, user item, three count labels and the count divider from an
 * inflated item_pin view, and clears them on unbind. bind calls the base holder's binder first so
 * the inherited views are set before these six, and unbind likewise lets the base binder clear its
 * fields before these are nulled.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;

public class PinRelationPinListFragment$PinViewHolder$$ViewBinder<T extends PinRelationPinListFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,
      Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the view,
    // so every id listed here must exist in the item layout; castView then fits the found view to
    // the field's type.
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

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these references after unbind keeps the holder from holding on to the row's views.
    target.pinTitleTv = null;
    target.userItem = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
