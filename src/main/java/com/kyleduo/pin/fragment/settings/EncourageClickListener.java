/*
 * Debounced click handler for the encourage row. It calls encourage, which copies a fixed string
 * to the clipboard and shows a toast.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EncourageClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;
  final SettingsFragment fragment;

  EncourageClickListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.encourage();
  }
}
