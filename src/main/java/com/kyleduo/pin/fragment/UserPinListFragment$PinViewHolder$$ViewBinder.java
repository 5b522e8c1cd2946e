/*
 * Attaches the row views of UserPinListFragment.PinViewHolder to its fields and detaches them
 * again. bind first lets the base holder binder attach its own views, then looks up each of the
 * six ids in the source view and casts it to the field's type. unbind clears the base fields first
 * and then nulls these six.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$BasePinListItemViewHolder$$ViewBinder;
import com.kyleduo.pin.views.DividerView;

public class UserPinListFragment$PinViewHolder$$ViewBinder<T extends UserPinListFragment.PinViewHolder>
  extends BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view is not the field's type; the quoted field name is what those errors report.
    target.pinTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_title, "field 'pinTitleTv'"), R.id.item_pin_title, "field 'pinTitleTv'"));
    target.boardTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_board_title_tv, "field 'boardTitleTv'"), R.id.item_pin_board_title_tv, "field 'boardTitleTv'"));
    target.pinCommentCountTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'"), R.id.item_pin_comment_count_tv, "field 'pinCommentCountTv'"));
    target.pinLikeCountTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'"), R.id.item_pin_like_count_tv, "field 'pinLikeCountTv'"));
    target.pinRepinCountTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'"), R.id.item_pin_repin_count_tv, "field 'pinRepinCountTv'"));
    target.countDivider = ((DividerView)finder.castView((View)finder.findRequiredView(source, R.id.item_pin_count_divider, "field 'countDivider'"), R.id.item_pin_count_divider, "field 'countDivider'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // After unbind the holder holds no references to its row views, so any use of these fields
    // after that point will find null.
    target.pinTitleTv = null;
    target.boardTitleTv = null;
    target.pinCommentCountTv = null;
    target.pinLikeCountTv = null;
    target.pinRepinCountTv = null;
    target.countDivider = null;
  }
}
