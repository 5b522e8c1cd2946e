/*
 * Binds the views of one pin card in the explore list to an ExplorePinViewHolder's fields, and
 * clears those fields again. bind looks up each id in source through the finder and then casts the
 * view to the field's type. The quoted text names the field, so a missing view reports which field
 * failed. unbind nulls the same seven fields, so the holder stops referencing views that are being
 * discarded.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class ExplorePinListFragment$ExplorePinViewHolder$$ViewBinder<T extends ExplorePinListFragment.ExplorePinViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so every one of these ids must exist in the inflated pin item
        // layout or binding stops at the first absent view.
        view = finder.findRequiredView(source, R.id.item_pin_iv, "field 'pinIv'");
        target.pinIv = finder.castView(view, R.id.item_pin_iv, "field 'pinIv'");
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
     * Clears exactly the fields that bind set; any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.pinIv = null;
        target.pinTitleTv = null;
        target.userItem = null;
        target.pinCommentCountTv = null;
        target.pinLikeCountTv = null;
        target.pinRepinCountTv = null;
        target.countDivider = null;
    }
}
