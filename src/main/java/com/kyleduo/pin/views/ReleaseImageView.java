/*
 * Tints the image with a MULTIPLY color filter from board_select_release_filter in onReleased, a
 * hook declared by TouchableImageView. Nothing here removes the filter again.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;

public class ReleaseImageView extends TouchableImageView {

    public ReleaseImageView(Context context) {
        super(context);
    }

    public ReleaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReleaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReleased() {
        setColorFilter(getResources().getColor(R.color.board_select_release_filter), PorterDuff.Mode.MULTIPLY);
    }
}
