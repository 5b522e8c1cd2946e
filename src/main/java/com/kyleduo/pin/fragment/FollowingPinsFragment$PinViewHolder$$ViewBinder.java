/*
 * Binds the pin row's title, user item, three count labels and divider into a PinViewHolder, after
 * the base holder's binder has bound the fields it declares. unbind mirrors this: the base clears
 * its fields first, then the six fields declared here are nulled.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;
import com.kyleduo.pin.views.DividerView;
import com.kyleduo.pin.views.InfoItem;

public class FollowingPinsFragment$PinViewHolder$$ViewBinder<T extends FollowingPinsFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder handles fields declared on the base holder, so this binder only adds
    // the holder's own fields.
    super.bind(finder, target, source);

    View view;
    // Each pair looks the view up by id, throws with the quoted field name if the layout lacks it,
    // then casts the view to the field's declared type.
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

    target.pinTitleTv = null;
    target.userItem = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
