/*
 * Binds the user list fragment's RecyclerView and SwipeRefreshLayout from the view source into the
 * target, failing with the field description when either required view is missing, and clears both
 * fields again in unbind.
 */
package com.kyleduo.pin.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BaseUserListFragment$$ViewBinder<T extends BaseUserListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.explore_user_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.explore_user_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.explore_user_swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.explore_user_swipe_refresh, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the fragment's null checks on these fields skip any work against the old
        // views.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
};
