package com.kyleduo.pin.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the app's self-drawn views. Every constructor calls initView (with null attrs from code),
 * wrap_content measures to getMinimumMeasureWidth/Height plus padding, and each size change is
 * stored in viewWidth/viewHeight before onSizeUpdated is called.
 */
public abstract class BaseCustomView extends View {

    protected int viewWidth;
    protected int viewHeight;

    public BaseCustomView(Context context) {
        super(context);
        initView(null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
    }

    protected int getMinimumMeasureWidth() {
        return getSuggestedMinimumWidth();
    }

    protected int getMinimumMeasureHeight() {
        return getSuggestedMinimumHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getMinimumMeasureWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getMinimumMeasureHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        onSizeUpdated(w, h);
    }

    protected void onSizeUpdated(int width, int height) {
    }
}
