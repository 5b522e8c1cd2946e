/*
 * Binds a SearchFragment's tab strip and view pager from the given source view by their ids, and
 * clears both fields on unbind. findRequiredView fails, naming the field, when an id is missing,
 * and castView then checks the view's type.
 */
package com.kyleduo.pin.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tab, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.search_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.search_pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.search_pager, "field 'mPager'");
  }

  /**
   * Clears the bound views so the fragment holds no views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mPager = null;
  }
}
