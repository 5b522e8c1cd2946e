/*
 * Delayed task posted by FollowingSpinnerListener that reaches FollowingFragment through the
 * listener and shows its content fragment.
 */
package com.kyleduo.pin.fragment;

class ShowContentRunnable implements Runnable {
    final FollowingSpinnerListener listener;

    ShowContentRunnable(FollowingSpinnerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showContentFragment();
    }
}
