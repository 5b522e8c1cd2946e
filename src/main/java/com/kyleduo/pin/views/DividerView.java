/*
 * Custom view that draws either a filled single line or a band made of a background fill with a
 * thin strip along its top and bottom edges. initView reads the colors and the style from XML
 * attributes and falls back to resources. onDraw paints inside the padding with those values, and
 * the minimum measured height is the base divider width.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StyleableHolder;
import com.kyleduo.pin.base.BaseCustomView;

public class DividerView extends BaseCustomView {

    private Paint paint;
    private float dividerHeight;
    private float burgerStrokeWidth;

    // color
    private int dividerColor;
    private int backgroundColor;
    private int burgerColor;

    // style attrs
    private DividerStyle style;

    public DividerView(Context context) {
        super(context);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerColor = getResources().getColor(R.color.base_divider_color);
        backgroundColor = getResources().getColor(R.color.background);
        // This is set before the XML is read, so burgerColor stays the resource divider color even
        // when the XML overrides dividerColor.
        burgerColor = dividerColor;

        dividerHeight = getResources().getDimension(R.dimen.base_divider_width);
        burgerStrokeWidth = dividerHeight;

        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, StyleableHolder.Styleable.DividerView);
        }

        if (typedArray != null) {
            dividerColor = typedArray.getColor(R.styleable.DividerView_dv_a_dividerColor, dividerColor);
            // A missing attribute reads as 1 and becomes SingleLine; with no attrs at all, style
            // stays null and onDraw paints neither branch.
            style = DividerStyle.fromValue(typedArray.getInt(R.styleable.DividerView_dv_d_style, 1));
            backgroundColor = typedArray.getColor(R.styleable.DividerView_dv_b_backgroundColor, backgroundColor);
            burgerColor = typedArray.getColor(R.styleable.DividerView_dv_c_burgerColor, burgerColor);

            // Recycled once read, so the system can reuse the TypedArray.
            typedArray.recycle();
        }

        // The view copies its parent's drawable state, such as pressed.
        setDuplicateParentStateEnabled(true);
    }

    public void setDividerColor(int color) {
        // Only the SingleLine branch reads dividerColor; Burger uses backgroundColor and
        // burgerColor.
        dividerColor = color;
        invalidate();
    }

    @Override
    protected int getMinimumMeasureHeight() {
        // The cast truncates, so a 1.5-pixel divider width gives a minimum height of 1.
        return (int) dividerHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (style == DividerStyle.SingleLine) {
            paint.setColor(dividerColor);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), paint);
        } else if (style == DividerStyle.Burger) {
            paint.setColor(backgroundColor);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), paint);
            paint.setStrokeWidth(burgerStrokeWidth);
            paint.setColor(burgerColor);
            // Top and bottom strips are burgerStrokeWidth thick: with height 10, no padding and
            // width 1, they cover y 0 to 1 and 9 to 10, and the background shows between them.
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + burgerStrokeWidth, paint);
            canvas.drawRect(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom() - burgerStrokeWidth, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), paint);
        }
    }

    enum DividerStyle {
        SingleLine(1),
        Burger(2);

        private int styleId;

        DividerStyle(int styleId) {
            this.styleId = styleId;
        }

        public static DividerStyle fromValue(int value) {
            // Every value other than 2, including unknown ones, maps to SingleLine.
            switch (value) {
                case 2:
                    return Burger;
                case 1:
                default:
                    return SingleLine;
            }
        }
    }
}
