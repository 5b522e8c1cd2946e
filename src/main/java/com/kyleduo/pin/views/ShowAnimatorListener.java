/*
 * When the animation it listens to starts, makes the ShareView's background view and button
 * container visible so both are on screen for the whole animation.
 */
package com.kyleduo.pin.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter {
  final ShareView shareView;

  ShowAnimatorListener(ShareView shareview) {
    shareView = shareview;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    shareView.mBgView.setVisibility(View.VISIBLE);
    shareView.mBtContainer.setVisibility(View.VISIBLE);
  }
}
