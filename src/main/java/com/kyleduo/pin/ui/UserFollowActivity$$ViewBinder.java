/*
 * Fills in UserFollowActivity's tab layout and view pager fields from the view hierarchy, and
 * clears them on unbind.
 */
package com.kyleduo.pin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class UserFollowActivity$$ViewBinder<T extends UserFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_follow_tab, "field 'mTabLayout'");
    // Each required view is found by id and cast to its field's type.
    target.mTabLayout = finder.castView(view, R.id.user_follow_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.user_follow_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.user_follow_pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references after unbinding.
    target.mTabLayout = null;
    target.mPager = null;
  }
}
