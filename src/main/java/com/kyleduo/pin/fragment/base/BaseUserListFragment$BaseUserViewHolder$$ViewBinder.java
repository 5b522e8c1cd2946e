/*
 * Binds a user row's avatar image and name text from the row view into the holder, and nulls both
 * fields again in unbind.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaseUserListFragment$BaseUserViewHolder$$ViewBinder<T extends BaseUserListFragment.BaseUserViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.explore_user_item_avatar_iv, "field 'avatarIv'");
        target.avatarIv = finder.castView(view, R.id.explore_user_item_avatar_iv, "field 'avatarIv'");
        view = finder.findRequiredView(source, R.id.explore_user_item_name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.explore_user_item_name_tv, "field 'nameTv'");
    }

    @Override
    public void unbind(T target) {
        // Unlike the fragment binder, no listeners are attached here; the holder sets its own
        // click listener.
        target.avatarIv = null;
        target.nameTv = null;
    }
};
