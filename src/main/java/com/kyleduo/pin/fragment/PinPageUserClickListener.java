/*
 * Debounced click handler built with PinPage's view binder; it forwards each click to
 * PinPage.onUserClick, and the ButterKnife base class filters out rapid repeat clicks.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PinPageUserClickListener extends DebouncingOnClickListener {

    final PinPage$$ViewBinder binder;
    final PinPage page;

    PinPageUserClickListener(PinPage$$ViewBinder binder, PinPage page) {
        this.binder = binder;
        this.page = page;
    }

    @Override
    public void doClick(View ignore) {
            page.onUserClick();
    }
}
