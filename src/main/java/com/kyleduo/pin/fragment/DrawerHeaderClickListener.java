/*
 * Debounced click handler that forwards a tap on the drawer header to
 * HomeDrawerFragment.onDrawerHeaderClick. Rapid repeat taps are filtered by
 * DebouncingOnClickListener.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrawerHeaderClickListener extends DebouncingOnClickListener {
    final HomeDrawerFragment$$ViewBinder binder;
    final HomeDrawerFragment fragment;

    DrawerHeaderClickListener(HomeDrawerFragment$$ViewBinder binder, HomeDrawerFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onDrawerHeaderClick();
    }
}
