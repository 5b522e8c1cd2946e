/*
 * Wires the explore header holder: its description text, follow button, horizontal relation list,
 * a clickable follower row and a three-item avatar list. The follow button and the follower row
 * get listener objects built from this binder and the target. The follower row has no field, so
 * only its listener refers to it. unbind nulls the four fields but leaves the listeners set on the
 * views.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExplorePinListFragment$ExploreRelationViewHolder$$ViewBinder<T extends ExplorePinListFragment.ExploreRelationViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.explore_desc_tv, "field 'exploreDescTv'");
        target.exploreDescTv = finder.castView(view, R.id.explore_desc_tv, "field 'exploreDescTv'");
        // The message names both the field and the click method, so a missing view reports both
        // uses.
        view = finder.findRequiredView(source, R.id.explore_follow_bt, "field 'mFollowBt' and method 'onFollowButtonClick'");
        target.mFollowBt = finder.castView(view, R.id.explore_follow_bt, "field 'mFollowBt'");
        view.setOnClickListener(new ExploreRelationFollowClickListener(this, target));
        view = finder.findRequiredView(source, R.id.explore_relative_rv, "field 'relationRecyclerView'");
        target.relationRecyclerView = finder.castView(view, R.id.explore_relative_rv, "field 'relationRecyclerView'");
        view = finder.findRequiredView(source, R.id.explore_head_follower_item, "method 'onUserFollowerItemClick'");
        view.setOnClickListener(new ExploreRelationUserClickListener(this, target));
        // listOf keeps the avatars in id order 0, 1, 2, and bindPin fills follower slots by that
        // index.
        target.userAvatars = ButterKnife.Finder.listOf(
                (RoundedImageView) finder.findRequiredView(source, R.id.explore_head_follower_0, "field 'userAvatars'"),
                (RoundedImageView) finder.findRequiredView(source, R.id.explore_head_follower_1, "field 'userAvatars'"),
                (RoundedImageView) finder.findRequiredView(source, R.id.explore_head_follower_2, "field 'userAvatars'")
        );
    }

    @Override
    public void unbind(T target) {
        target.exploreDescTv = null;
        target.mFollowBt = null;
        target.relationRecyclerView = null;
        target.userAvatars = null;
    }
}
