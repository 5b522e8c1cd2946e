/*
 * Fills the pin item holder's view fields from its layout and clears them again. `bind` first lets
 * the base binder set the fields shared by every pin item. It then looks up the six ids here and
 * casts each view to its field's type. `unbind` undoes this in the same order: it calls the base
 * unbind, then nulls these six fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;

public class LatestPinListFragment$PinViewHolder$$ViewBinder<T extends LatestPinListFragment.PinViewHolder> extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must run first so the inherited fields are set before this subclass adds its
    // own.
    super.bind(finder, target, source);

    View view;
    // `findRequiredView` throws, quoting the field description, if the id is missing from the item
    // layout. `castView` throws if the view's type does not match the field, so the layout and the
    // field types must agree.
    view = finder.findRequiredView(source, R.id.item_pin_title, "field 'pinTitleTv'");
    target.pinTitleTv = finder.castView(view, R.id.item_pin_title, "field 'pinTitleTv'");
    view = finder.findRequiredView(source, R.id.item_pin_board_title_tv, "field 'boardTitleTv'");
    target.boardTitleTv = finder.castView(view, R.id.item_pin_board_title_tv, "field 'boardTitleTv'");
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
    super.unbind(target);

    // Clearing each field stops the holder from keeping references to views it no longer uses.
    target.pinTitleTv = null;
    target.boardTitleTv = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
