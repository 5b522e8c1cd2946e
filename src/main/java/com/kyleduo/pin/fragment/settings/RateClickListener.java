/*
 * Debounced click handler for the rate row. It calls the fragment's rate, which uses a market app
 * or falls back to the browser.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;
  final SettingsFragment fragment;

  RateClickListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.rate();
  }
}
