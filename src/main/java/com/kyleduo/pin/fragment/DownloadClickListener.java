/*
 * Debounced click handler that forwards a download-button tap to
 * FullImageFragment.onDownloadButtonClick. Rapid repeat clicks are filtered by the base class.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
    final FullImageFragment$$ViewBinder binder;
    final FullImageFragment fragment;

    DownloadClickListener(FullImageFragment$$ViewBinder binder, FullImageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onDownloadButtonClick();
    }
}
