/*
 * Corner image view for explore covers that multiplies its image by the board_release_filter color
 * when a touch ends. It overrides no pressed callback, so the pressed look is whatever
 * CornerImageView provides.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;

public class ExploreCoverImageView extends CornerImageView {
    public ExploreCoverImageView(Context context) {
        super(context);
    }

    public ExploreCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReleased() {
        setColorFilter(getResources().getColor(R.color.board_release_filter), PorterDuff.Mode.MULTIPLY);
    }
}
