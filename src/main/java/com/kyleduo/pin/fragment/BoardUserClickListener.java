package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing base keeps rapid repeat taps from calling onUserClick twice.
 */
class BoardUserClickListener extends DebouncingOnClickListener {
    final BoardPinListFragment$$ViewBinder binder;
    final BoardPinListFragment fragment;

    BoardUserClickListener(BoardPinListFragment$$ViewBinder binder, BoardPinListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        fragment.onUserClick();
    }
}
