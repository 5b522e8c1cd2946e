/*
 * Runnable that calls animateIn on the given ShareView when run.
 */
package com.kyleduo.pin.views;

class ShareRunnable implements Runnable {
  final ShareView shareView;

  ShareRunnable(ShareView shareview) {
    shareView = shareview;
  }

  @Override
  public void run() {
    shareView.animateIn();
  }
}
