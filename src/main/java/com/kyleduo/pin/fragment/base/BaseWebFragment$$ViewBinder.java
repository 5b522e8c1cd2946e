/*
 * ButterKnife binder that finds the web_view and web_progress views in the source and assigns them
 * to the fragment's mWebView and mProgressBar. Both views are required, so bind fails if either is
 * missing. unbind sets both fields back to null.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BaseWebFragment$$ViewBinder<T extends BaseWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.web_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.web_progress, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
