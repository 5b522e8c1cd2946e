/*
 * Binds the views of one search-result pin row into a PinViewHolder. It first lets the base
 * pin-row binder bind the fields that class declares, then binds six more by id: the title, the
 * user info item, the comment, like and repin count texts, and the divider. Unbinding runs the
 * same way, base first and then the six fields set to null. findRequiredView fails, naming the
 * field, when the row layout lacks an id, and castView checks each view's type.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;

public class SearchResultPinListFragment$PinViewHolder$$ViewBinder<T extends SearchResultPinListFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound first, so the holder is complete before its own fields are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.item_pin_title, "field 'pinTitleTv'");
    target.pinTitleTv = (TextView) finder.castView(view, R.id.item_pin_title, "field 'pinTitleTv'");
    view = finder.findRequiredView(source, R.id.item_pin_user_item, "field 'userItem'");
    target.userItem = (InfoItem) finder.castView(view, R.id.item_pin_user_item, "field 'userItem'");
    view = finder.findRequiredView(source, R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'");
    target.pinCommentCountTv = (TextView) finder.castView(view, R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'");
    target.pinLikeCountTv = (TextView) finder.castView(view, R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'");
    target.pinRepinCountTv = (TextView) finder.castView(view, R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'");
    view = finder.findRequiredView(source, R.id.item_pin_count_divider, "field 'countDivider'");
    target.countDivider = (DividerView) finder.castView(view, R.id.item_pin_count_divider, "field 'countDivider'");
  }

  @Override public void unbind(T target) {
    // The base binder releases the base fields, then this binder clears the six it set.
    super.unbind(target);

    target.pinTitleTv = null;
    target.userItem = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
