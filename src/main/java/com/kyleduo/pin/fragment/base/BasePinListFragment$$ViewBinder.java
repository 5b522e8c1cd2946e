/*
 * Butter Knife binder that fills BasePinListFragment's recycler view and swipe refresh fields from
 * the inflated layout and clears them again on unbind.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BasePinListFragment$$ViewBinder<T extends BasePinListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, and
        // castView gives the view the field's type.
        view = finder.findRequiredView(source, R.id.pin_list_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.pin_list_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.pin_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.pin_list_swipe_refresh, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets updateLoadState detect unbound views through its
        // mSwipeRefreshLayout null check.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
