/*
 * Forwards a tap on the download button to BasePinPagerFragment.onDownloadBtClick; the ButterKnife
 * debouncing base class drops rapid repeat taps before doClick runs.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
  final BasePinPagerFragment$$ViewBinder binder;
  final BasePinPagerFragment fragment;

  DownloadClickListener(BasePinPagerFragment$$ViewBinder binder, BasePinPagerFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onDownloadBtClick();
  }
}
