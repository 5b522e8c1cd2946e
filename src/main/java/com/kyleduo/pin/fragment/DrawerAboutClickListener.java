/*
 * Debounced click handler in the home drawer that forwards an about-button tap to
 * HomeDrawerFragment.onAboutButtonClick. Rapid repeat clicks are filtered.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrawerAboutClickListener extends DebouncingOnClickListener {
    final HomeDrawerFragment$$ViewBinder binder;
    final HomeDrawerFragment fragment;

    DrawerAboutClickListener(HomeDrawerFragment$$ViewBinder binder, HomeDrawerFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAboutButtonClick();
    }
}
