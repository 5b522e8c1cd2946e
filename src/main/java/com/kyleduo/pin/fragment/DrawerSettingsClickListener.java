/*
 * Debounced click handler in the home drawer that forwards a settings-button tap to
 * HomeDrawerFragment.onSettingsButtonClick. Rapid repeat clicks are filtered.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrawerSettingsClickListener extends DebouncingOnClickListener {
    final HomeDrawerFragment$$ViewBinder binder;
    final HomeDrawerFragment fragment;

    DrawerSettingsClickListener(HomeDrawerFragment$$ViewBinder binder, HomeDrawerFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSettingsButtonClick();

    }
}
