package com.kyleduo.pin.fragment;

/**
 * Delayed task posted by FollowingSpinnerListener to show the content fragment.
 */
class ReloadRunnable implements Runnable {
    final FollowingSpinnerListener listener;

    ReloadRunnable(FollowingSpinnerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showContentFragment();
    }
}
