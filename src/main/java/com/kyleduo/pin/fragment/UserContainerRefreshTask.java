package com.kyleduo.pin.fragment;

/**
 * Wraps mUserContainerLayout.refreshRange() so it can run as a deferred Runnable.
 */
class UserContainerRefreshTask implements Runnable {
    final UserFragment fragment;

    UserContainerRefreshTask(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mUserContainerLayout.refreshRange();
    }
}
