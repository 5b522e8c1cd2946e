/*
 * An image view built on CornerImageView whose only change is its pressed look: applyPressedFilter
 * multiplies the image by the pin_pressed_filter color.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;

public class PinPreviewImageView extends CornerImageView {
    public PinPreviewImageView(Context context) {
        super(context);
    }

    public PinPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinPreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyPressedFilter() {
        // MULTIPLY scales each pixel's channels by the filter color, which darkens or tints the
        // image.
        setColorFilter(getResources().getColor(R.color.pin_pressed_filter), PorterDuff.Mode.MULTIPLY);
    }
}
