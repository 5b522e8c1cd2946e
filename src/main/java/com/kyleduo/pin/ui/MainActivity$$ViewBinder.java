/*
 * Fills in MainActivity's drawer layout and drawer view fields from the view hierarchy, and clears
 * them again on unbind.
 */
package com.kyleduo.pin.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    // The drawer layout is cast to its field's type, but the drawer fragment container is kept as
    // a plain View.
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.main_drawer_fragment, "field 'mDrawerView'");
    target.mDrawerView = view;
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the activity's references to the views once unbound.
    target.mDrawerLayout = null;
    target.mDrawerView = null;
  }
}
