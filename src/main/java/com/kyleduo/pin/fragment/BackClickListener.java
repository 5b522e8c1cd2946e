/*
 * Debounced click handler that forwards a back-button tap to FullImageFragment.onBackButtonClick.
 * The ButterKnife base class filters rapid repeat clicks before doClick is reached.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final FullImageFragment$$ViewBinder binder;
    final FullImageFragment fragment;

    BackClickListener(FullImageFragment$$ViewBinder binder, FullImageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBackButtonClick();
    }
}
