/*
 * Fills the login/register container's pager, app bar and tab fields from its view, and nulls them
 * on `unbind`. Each id must exist in the layout with a matching view type, or `bind` throws with
 * the quoted field description.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class LoginAndRegisterFragment$$ViewBinder<T extends LoginAndRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {


    View view;
    // `findRequiredView` throws if `lar_pager` is absent, so the container layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.lar_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.lar_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.login_register_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.login_register_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.login_register_bar_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.login_register_bar_tab, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {

    // No click listeners are attached here, so clearing the three fields undoes everything `bind`
    // did.
    target.mPager = null;
    target.mAppBarLayout = null;
    target.mTabLayout = null;
  }
}
