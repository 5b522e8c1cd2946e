package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.kyleduo.pin.R;

public class CategoryItemImage extends CornerImageView {
    public CategoryItemImage(Context context) {
        super(context);
    }

    public CategoryItemImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItemImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both callbacks replace the color filter with a multiply tint: the normal color on release,
     * the pressed color on press.
     */
    @Override
    public void onReleased() {
        setColorFilter(getResources().getColor(R.color.category_filter), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onPressed() {
        setColorFilter(getResources().getColor(R.color.category_pressed_filter), PorterDuff.Mode.MULTIPLY);
    }
}
