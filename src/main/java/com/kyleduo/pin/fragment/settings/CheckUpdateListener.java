/*
 * Debounced click handler for the version row. It calls checkUpdate, which registers the
 * completion receiver, shows the checking dialog and starts the check.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckUpdateListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder binder;
  final SettingsFragment fragment;

  CheckUpdateListener(SettingsFragment$$ViewBinder binder, SettingsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.checkUpdate();
  }
}
