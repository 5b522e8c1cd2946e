/*
 * Runs the given Runnable once the animation this listener is attached to ends; a null Runnable
 * makes the end callback do nothing.
 */
package com.kyleduo.pin.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EndActionListener extends AnimatorListenerAdapter {
  final ShareView shareView;
  final Runnable endAction;

  EndActionListener(ShareView shareview, Runnable runnable) {
    shareView = shareview;
    endAction = runnable;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    if (endAction != null) {
      endAction.run();
    }
  }
}
