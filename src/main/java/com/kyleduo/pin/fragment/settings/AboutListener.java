/*
 * Debounced click handler that the view binder attaches to the about-author row. Each click that
 * passes the debounce calls the fragment's aboutKyleduo, which opens a web page.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;
  final SettingsFragment fragment;

  AboutListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.aboutKyleduo();
  }
}
