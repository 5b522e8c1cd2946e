/*
 * A LinearLayout that hands the same WindowInsets to each of its children in turn and returns them
 * unchanged to its parent, so one child consuming the insets does not hide them from the others.
 * The four-argument constructor needs Lollipop, and the override needs API 20, where
 * onApplyWindowInsets exists.
 */
package com.kyleduo.pin.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class WindowInsetsLinearLayout extends LinearLayout {

    public WindowInsetsLinearLayout(Context context) {
        super(context);
    }

    public WindowInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WindowInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Dispatch instead of consume insets.
     *
     * @param insets insets
     * @return this method will return insets always
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int children = getChildCount();
        // Each child's dispatch result is ignored, so every sibling receives the original insets
        // whatever an earlier child did.
        for (int i = 0; i < children; i++) {
            View view = getChildAt(i);
            view.dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
