/*
 * Keeps the visibility of FullImageFragment's bottom bar in step with its slide animation. The bar
 * is made visible before an animation starts and hidden after one ends off its resting position.
 */
package com.kyleduo.pin.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    final FullImageFragment fragment;

    BottomBarAnimatorListener(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // A positive translationY means the bar finished pushed downward, so it becomes INVISIBLE.
        // A bar that ends at 0 stays visible.
        if (fragment.mBottomBar != null && fragment.mBottomBar.getVisibility() == View.VISIBLE && fragment.mBottomBar
                .getTranslationY() > 0) {
            fragment.mBottomBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Making the bar VISIBLE before the animation runs lets a slide-in be seen. INVISIBLE
        // rather than GONE keeps its layout space while hidden.
        if (fragment.mBottomBar != null && fragment.mBottomBar.getVisibility() == View.INVISIBLE) {
            fragment.mBottomBar.setVisibility(View.VISIBLE);
        }
    }
}
