/*
 * Tints an image view while it is pressed. On every drawable state change it looks for the pressed
 * state and, if found, applies the pressed color with MULTIPLY. Otherwise it applies the normal
 * color, or clears the filter when no normal color is set. Both colors come from custom
 * attributes, and the pressed color defaults to the pressed_filter resource.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StyleableHolder;

public class TouchableImageView extends ImageView implements PressStateCallback {

    private int normalColor;
    private int pressedColor;

    public TouchableImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TouchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Read before the attributes so this default remains when attrs is null or the attribute
        // is absent.
        pressedColor = getContext().getResources().getColor(R.color.pressed_filter);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableHolder.Styleable.TouchableImageView);
            if (array != null) {
                try {
                    // 0 doubles as "no normal tint", which onReleased checks.
                    normalColor = array.getColor(R.styleable.TouchableImageView_tiv_b_normalColor, 0);
                    pressedColor = array.getColor(R.styleable.TouchableImageView_tiv_a_pressedColor, pressedColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    array.recycle();
                }
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The first state_pressed found applies the pressed tint and returns; if none is found,
        // the released tint is applied.
        int[] states = getDrawableState();
        for (int state : states) {
            if (state == android.R.attr.state_pressed) {
                onPressed();
                return;
            }
        }
        onReleased();

    }

    @Override
    public void onPressed() {
        setColorFilter(pressedColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onReleased() {
        // A normalColor of 0 clears the filter instead, so a color explicitly set to fully
        // transparent black behaves the same as no color.
        if (normalColor != 0) {
            setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
