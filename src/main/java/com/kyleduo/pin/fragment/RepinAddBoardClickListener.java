/*
 * Debounced click handler built with RepinFragment's view binder; it forwards each click to
 * RepinFragment.onAddBoardButtonClick, and the ButterKnife base class filters out rapid repeat
 * clicks.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepinAddBoardClickListener extends DebouncingOnClickListener {

    final RepinFragment$$ViewBinder binder;
    final RepinFragment fragment;

    RepinAddBoardClickListener(RepinFragment$$ViewBinder binder, RepinFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View ignore) {
        fragment.onAddBoardButtonClick();
    }
}
