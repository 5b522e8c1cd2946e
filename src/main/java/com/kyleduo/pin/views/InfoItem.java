/*
 * Builds a list-row style layout with an optional rounded icon, a title with two meta lines, an
 * arrow, a right-side container, and optional divider lines along the top and bottom edges.
 * initView inflates the layout returned by getLayoutResId and binds the fields. It then reads four
 * custom attributes (the two dividers, the icon and the arrow) and several standard Android
 * attributes (background, padding, clickable), using defaults for any that are absent. The text
 * setters go through TextViewUtil.setTextOrHide. setDividers changes the flags that onDraw reads.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StyleableHolder;
import com.kyleduo.pin.util.TextViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class InfoItem extends RelativeLayout {

    @Bind(R.id.info_image_iv)
    RoundedImageView mIconIv;
    @Bind(R.id.info_text_container)
    LinearLayout mTextContainer;
    @Bind(R.id.info_title_tv)
    TextView mTitleTv;
    @Bind(R.id.info_top_meta_tv)
    TextView mTopMetaTv;
    @Bind(R.id.info_bottom_meta_tv)
    TextView mBottomMetaTv;
    @Bind(R.id.info_arrow)
    ImageView mArrowIv;
    @Bind(R.id.info_right_layout_container)
    LinearLayout mRightContainer;

    private Paint dividerPaint;
    /**
     * Also used as the stroke width, so onDraw offsets each line by half of it.
     */
    private float dividerWidth;
    private boolean showTopDivider;
    private boolean showBottomDivider;
    /**
     * Defaults to true, and the showIcon attribute falls back to this value.
     */
    private boolean showIcon = true;

    public InfoItem(Context context) {
        super(context);
        initView(null);
    }

    public InfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public InfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true);
        // Passing this as both target and source makes the lookups run inside this view's own
        // inflated children.
        ButterKnife.bind(this, this);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(getResources().getColor(R.color.base_divider_color));
        dividerWidth = getResources().getDimension(R.dimen.base_divider_width);
        dividerPaint.setStrokeWidth(dividerWidth);

        boolean showArrow = true;
        // When attrs is null, as for a view created in code, the defaults stay: no dividers, with
        // the icon and arrow shown.
        TypedArray typedArray = attrs == null ? null : getContext().obtainStyledAttributes(attrs, StyleableHolder.Styleable.InfoItem);
        if (typedArray != null) {
            showTopDivider = typedArray.getBoolean(R.styleable.InfoItem_info_a_topDivider, false);
            showBottomDivider = typedArray.getBoolean(R.styleable.InfoItem_info_b_bottomDivider, false);
            showIcon = typedArray.getBoolean(R.styleable.InfoItem_info_c_showIcon, showIcon);
            showArrow = typedArray.getBoolean(R.styleable.InfoItem_info_d_showArrow, true);
            typedArray.recycle();
        }
        mArrowIv.setVisibility(showArrow ? View.VISIBLE : View.GONE);

        // The position in this array fixes the indices read below: 0 background, 1 padding, 2 to 5
        // left, top, right, bottom padding, 6 clickable.
        int[] attr = {
                android.R.attr.background,
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
                android.R.attr.clickable,
        };

        TypedArray attrArray = attrs == null ? null : getContext().obtainStyledAttributes(attrs, attr);

        // Defaults are base_space horizontally and half of it vertically, truncated by the int
        // cast. A base_space of 16px gives 16 left and right and 8 top and bottom; a base_space of
        // 15 gives 7 vertically.
        int intPadding = (int) getResources().getDimension(R.dimen.base_space);
        int paddingLeft = intPadding;
        int paddingRight = intPadding;
        int paddingVertical = (int) (paddingLeft * 0.5);
        int paddingTop = paddingVertical;
        int paddingBottom = paddingVertical;
        Drawable background = null;
        boolean clickable = true;
        if (attrArray != null) {
            // -1 is the sentinel for an absent padding attribute. Any value of 0 or more sets all
            // four sides, and the per-side attributes are then ignored.
            int padding = (int) attrArray.getDimension(1, -1);
            if (padding >= 0) {
                paddingBottom = paddingTop = paddingRight = paddingLeft = padding;
            } else {
                // Each side falls back to its own default independently. With a 16px base_space
                // and only paddingLeft set to 4, the padding becomes 4, 8, 16, 8.
                paddingLeft = (int) attrArray.getDimension(2, paddingLeft);
                paddingTop = (int) attrArray.getDimension(3, paddingTop);
                paddingRight = (int) attrArray.getDimension(4, paddingRight);
                paddingBottom = (int) attrArray.getDimension(5, paddingBottom);
            }

            // Clickable is true unless the XML says clickable="false", even when the attribute is
            // absent.
            clickable = attrArray.getBoolean(6, true);
            background = attrArray.getDrawable(0);
            attrArray.recycle();
        }

        if (background != null) {
            setBackground(background);
        } else {
            // A row with no background attribute always gets info_item_bg.
            setBackgroundResource(R.drawable.info_item_bg);
        }
        setClickable(clickable);
        // This overrides any padding the superclass constructor applied from the same attributes.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        mIconIv.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * initView calls this from the constructor, before a subclass's own field initializers run, so
     * an override must not depend on subclass instance fields.
     */
    protected int getLayoutResId() {
        return R.layout.widget_info_item;
    }

    public void setTitle(CharSequence title) {
        TextViewUtil.setTextOrHide(mTitleTv, title);
    }

    public void setTopMeta(CharSequence topMeta) {
        TextViewUtil.setTextOrHide(mTopMetaTv, topMeta);
    }

    public void setBottomMeta(CharSequence bottomMeta) {
        TextViewUtil.setTextOrHide(mBottomMetaTv, bottomMeta);
    }

    /**
     * Delegates to the three single setters, so each text is set or hidden independently.
     */
    public void setTexts(CharSequence title, CharSequence topMeta, CharSequence bottomMeta) {
        setTitle(title);
        setTopMeta(topMeta);
        setBottomMeta(bottomMeta);
    }

    /**
     * Asking for the icon view makes it visible, even on a row created with showIcon set to false.
     */
    public RoundedImageView getIconView() {
        if (mIconIv.getVisibility() == GONE) {
            mIconIv.setVisibility(VISIBLE);
        }
        return mIconIv;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public void setShowArrow(boolean showArrow) {
        mArrowIv.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    public void setDividers(boolean top, boolean bottom) {
        showTopDivider = top;
        showBottomDivider = bottom;
        // The divider flags are read only in onDraw, so a redraw is requested for the change to
        // show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTopDivider) {
            // Each line sits half a stroke from its edge so the whole stroke stays inside the
            // view. With a 2px divider the top line is drawn at y=1, covering 0 to 2, and the
            // bottom line at height minus 1.
            canvas.drawLine(0, dividerWidth / 2, getMeasuredWidth(), dividerWidth / 2, dividerPaint);
        }
        if (showBottomDivider) {
            canvas.drawLine(0, getMeasuredHeight() - dividerWidth / 2, getMeasuredWidth(), getMeasuredHeight() - dividerWidth / 2, dividerPaint);
        }
    }
}
