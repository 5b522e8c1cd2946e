/*
 * Attaches a FollowingFragment's toolbar and spinner fields to the views found by resource id in
 * the source, and nulls both fields on unbind so the fragment keeps no view references once its
 * layout is gone.
 */
package com.kyleduo.pin.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class FollowingFragment$$ViewBinder<T extends FollowingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and uses the quoted text to name the field;
    // castView then types the view to match the field.
    view = finder.findRequiredView(source, R.id.widget_toolbar_real, "field 'mRealBar'");
    target.mRealBar = finder.castView(view, R.id.widget_toolbar_real, "field 'mRealBar'");
    view = finder.findRequiredView(source, R.id.follow_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.follow_spinner, "field 'mSpinner'");
  }

  @Override public void unbind(T target) {
    target.mRealBar = null;
    target.mSpinner = null;
  }
}
