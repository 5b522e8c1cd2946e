package com.kyleduo.pin.fragment;

class ShowControlsRunnable implements Runnable {
    final FullImageFragment fragment;

    ShowControlsRunnable(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideBottomBar();
    }
}
