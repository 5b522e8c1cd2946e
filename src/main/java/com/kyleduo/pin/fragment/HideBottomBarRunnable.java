/*
 * Lets hideBottomBar be run later as a Runnable, always on the fragment the runnable was built
 * with.
 */
package com.kyleduo.pin.fragment;

class HideBottomBarRunnable implements Runnable {
    final FullImageFragment fragment;

    HideBottomBarRunnable(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideBottomBar();
    }
}
