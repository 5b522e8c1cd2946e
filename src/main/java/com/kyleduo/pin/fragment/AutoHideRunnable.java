package com.kyleduo.pin.fragment;

/**
 * Runnable that hides FullImageFragment's bottom bar when it runs, and does nothing if the bar is
 * already hidden.
 */
class AutoHideRunnable implements Runnable {
    final FullImageFragment fragment;

    AutoHideRunnable(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isBottomBarVisible()) {
            fragment.hideBottomBar();
        }
    }
}
