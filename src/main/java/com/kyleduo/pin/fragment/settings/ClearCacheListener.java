/*
 * Debounced click handler for the clear-cache row. It calls clearCache, which refuses the tap
 * while a size measurement is running.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearCacheListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;
  final SettingsFragment fragment;

  ClearCacheListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.clearCache();
  }
}
