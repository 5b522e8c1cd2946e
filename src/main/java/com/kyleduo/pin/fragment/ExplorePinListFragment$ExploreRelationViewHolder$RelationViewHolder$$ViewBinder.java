/*
 * Finds the title and cover views of one related-topic card and stores them in a
 * RelationViewHolder. That holder runs the binding itself from its constructor through
 * ButterKnife.bind, and unbind nulls both fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class ExplorePinListFragment$ExploreRelationViewHolder$RelationViewHolder$$ViewBinder<T extends ExplorePinListFragment.ExploreRelationViewHolder.RelationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids must be in the item_explore layout; bindItem later resizes these two views to
        // the card width.
        view = finder.findRequiredView(source, R.id.item_explore_title_tv, "field 'exploreTitleTv'");
        target.exploreTitleTv = finder.castView(view, R.id.item_explore_title_tv, "field 'exploreTitleTv'");
        view = finder.findRequiredView(source, R.id.item_explore_img, "field 'exploreCoverIv'");
        target.exploreCoverIv = finder.castView(view, R.id.item_explore_img, "field 'exploreCoverIv'");
    }

    @Override
    public void unbind(T target) {
        target.exploreTitleTv = null;
        target.exploreCoverIv = null;
    }
}
