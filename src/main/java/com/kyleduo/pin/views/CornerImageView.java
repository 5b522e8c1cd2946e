/*
 * Darkens a rounded image while it is pressed, by checking the drawable state each time the
 * platform reports a change.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded image that tints itself while pressed: onPressed applies the pressed filter and onReleased
 * clears it.
 */
public class CornerImageView extends RoundedImageView implements PressStateCallback {

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Every state change runs this check: if pressed is among the current state ids the filter
        // is applied, otherwise it is cleared.
        for (int state : getDrawableState()) {
            if (state == android.R.attr.state_pressed) {
                onPressed();
                return;
            }
        }
        onReleased();
    }

    /**
     * MULTIPLY scales each channel by the colour's channel, so pixels can only keep their value or
     * get darker.
     */
    public void applyPressedFilter() {
        setColorFilter(getResources().getColor(R.color.pressed_filter), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onPressed() {
        applyPressedFilter();
    }

    @Override
    public void onReleased() {
        clearColorFilter();
    }
}
