/*
 * Deferred task, posted by BaseWebFragment.onResume, that loads the fragment's initial URL when
 * run.
 */
package com.kyleduo.pin.fragment.base;

class LoadUrlRunnable implements Runnable {

  final BaseWebFragment fragment;

  LoadUrlRunnable(BaseWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.loadInitialUrl();
  }
}
