/*
 * Centers one TextView inside a LinearLayout. The AttributeSet given to the layout is also passed
 * to the inner TextView, so text styling written on the layout in XML applies to the label, which
 * getTextView exposes.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LabelLayout extends LinearLayout {
    private TextView titleView;

    public LabelLayout(Context context) {
        super(context);
        initViews(null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        if (attrs != null) {
            // The TextView reads its own attributes from the same set, which can include the
            // layout's background and padding; those are reset below.
            titleView = new TextView(getContext(), attrs);
        } else {
            titleView = new TextView(getContext());
        }

        // Clears background and padding picked up from the shared attributes so they only take
        // effect on the outer layout.
        titleView.setBackgroundDrawable(null);
        titleView.setPadding(0, 0, 0, 0);
        titleView.setClickable(false);
        titleView.setFocusable(false);

        setGravity(Gravity.CENTER);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lp);
        addView(titleView);
    }

    public TextView getTextView() {
        return titleView;
    }
}
