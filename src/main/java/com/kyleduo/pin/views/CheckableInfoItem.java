/*
 * Extends InfoItem with a checked flag whose only visible effect is the title color. setChecked
 * stores the flag and calls refreshDrawableState, and that override repaints mTitleTv in
 * colorPrimary when checked or text_body_dark otherwise, so toggle and setChecked both recolor at
 * once.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.kyleduo.pin.R;

public class CheckableInfoItem extends InfoItem implements Checkable {
    private boolean checked;

    public CheckableInfoItem(Context context) {
        super(context);
    }

    public CheckableInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);

        // Runs after the base setup, so touches on the item itself no longer trigger its own click
        // handling.
        setClickable(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        refreshDrawableState();
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        mTitleTv.setTextColor(getResources().getColor(isChecked() ? R.color.colorPrimary : R.color.text_body_dark));
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
