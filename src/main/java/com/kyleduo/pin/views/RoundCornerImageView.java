/*
 * Draws the drawable's bitmap clipped to a rectangle whose four corners can each be rounded or
 * square, with an optional stroked border along the same outline. updatePath rebuilds clipPath
 * from the measured size, radius and corner flags whenever one of them changes. onDraw masks the
 * bitmap with that path through roundBitmap and stretches the result to the view bounds. All
 * corners default to rounded with base_corner_radius, and XML attributes can override each value.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StyleableHolder;

public class RoundCornerImageView extends ImageView {

    /**
     * Corner flags, consumed only by updatePath; changing them requires a path rebuild.
     */
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomRight;
    private boolean roundBottomLeft;

    private float cornerRadius;

    /**
     * Outline in view coordinates, shared by the bitmap mask and the border stroke; arcRect is
     * scratch space reused for each corner arc.
     */
    private Path clipPath;
    private RectF arcRect;

    private Paint fillPaint;
    private Paint borderPaint;

    private float borderWidth;
    private int borderColor;

    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
    private Bitmap cachedBitmap;
    private Bitmap spareBitmap;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    /**
     * Reused by roundBitmap as both source and destination rect covering the whole source bitmap.
     */
    private Rect maskRect = new Rect();
    /**
     * Opaque black paint used to fill the mask, draw the masked bitmap and draw the result;
     * roundBitmap sets and clears its xfermode.
     */
    private Paint drawPaint;

    public RoundCornerImageView(Context context) {
        super(context);

        initAttributes(null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        clipPath = new Path();
        arcRect = new RectF();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);

        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setColor(Color.BLACK);

        // Defaults used when no attributes are given; each styled read below falls back to the
        // value already held.
        cornerRadius = getResources().getDimension(R.dimen.base_corner_radius);
        roundBottomRight = roundTopRight = roundBottomLeft = roundTopLeft = true;

        TypedArray a = attrs == null ? null : getContext().obtainStyledAttributes(attrs, StyleableHolder.Styleable.RoundCornerImageView);
        if (a != null) {
            cornerRadius = a.getDimension(R.styleable.RoundCornerImageView_rciv_e_cornerRadius, cornerRadius);

            roundTopLeft = a.getBoolean(R.styleable.RoundCornerImageView_rciv_a_roundTopLeft, roundTopLeft);
            roundTopRight = a.getBoolean(R.styleable.RoundCornerImageView_rciv_b_roundTopRight, roundTopRight);
            roundBottomRight = a.getBoolean(R.styleable.RoundCornerImageView_rciv_c_roundBottomRight, roundBottomRight);
            roundBottomLeft = a.getBoolean(R.styleable.RoundCornerImageView_rciv_d_roundBottomLeft, roundBottomLeft);

            // A width of 0 means onDraw skips the border entirely.
            borderWidth = a.getDimension(R.styleable.RoundCornerImageView_rciv_f_borderWidth, 0);
            borderColor = a.getColor(R.styleable.RoundCornerImageView_rciv_g_borderColor, getResources().getColor(R.color.base_border_color));

            a.recycle();
        }

        // Applied even without attributes, when width and color are both 0 and no border is drawn.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Flags are given clockwise from top-left; the path is rebuilt before invalidate so the next
     * draw uses the new outline.
     */
    public void setRoundCorners(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        roundTopLeft = topLeft;
        roundTopRight = topRight;
        roundBottomLeft = bottomLeft;
        roundBottomRight = bottomRight;

        updatePath();
        invalidate();
    }

    public void setCorners(boolean enable) {
        setRoundCorners(enable, enable, enable, enable);
    }

    public void setVerticalCorners(boolean top, boolean bottom) {
        setRoundCorners(top, top, bottom, bottom);
    }

    /**
     * The animate argument is not read; the radius is applied at once.
     */
    public void setCornerRadius(float cornerRadius, boolean animate) {
        this.cornerRadius = cornerRadius;

        updatePath();
        invalidate();
    }

    public void setCornerRadiusRes(int resId) {
        setCornerRadius(getResources().getDimension(resId), false);
    }

    /**
     * The outline depends on size, so it is rebuilt when width or height actually changes, as it
     * is when the corners or the radius change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            updatePath();
        }
    }

    /**
     * Traces the outline clockwise: each rounded corner adds a quarter arc inside a square of side
     * twice the radius fitted into that corner, each square corner a line to the corner point.
     * Example with width 200, height 100, radius 10, all rounded: start (0,10), arc to (10,0),
     * line to (190,0), arc to (200,10), line to (200,90), arc to (190,100), line to (10,100), arc
     * to (0,90), close.
     */
    private void updatePath() {

        // Measured size is 0 before the first measure, so a path built then is degenerate until
        // onSizeChanged rebuilds it.
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        clipPath.reset();

        if (roundTopLeft) {
            clipPath.moveTo(0, cornerRadius);
            arcRect.set(0, 0, cornerRadius * 2, cornerRadius * 2);
            clipPath.arcTo(arcRect, -180, 90);
        } else {
            clipPath.moveTo(0, 0);
        }

        if (roundTopRight) {
            clipPath.lineTo(width - cornerRadius, 0);
            arcRect.set(width - cornerRadius * 2, 0, width, cornerRadius * 2);
            clipPath.arcTo(arcRect, -90, 90);
        } else {
            clipPath.lineTo(width, 0);
        }

        if (roundBottomRight) {
            clipPath.lineTo(width, height - cornerRadius);
            arcRect.set(width - cornerRadius * 2, height - cornerRadius * 2, width, height);
            clipPath.arcTo(arcRect, 0, 90);
        } else {
            clipPath.lineTo(width, height);
        }

        if (roundBottomLeft) {
            clipPath.lineTo(cornerRadius, height);
            arcRect.set(0, height - cornerRadius * 2, cornerRadius * 2, height);
            clipPath.arcTo(arcRect, 90, 90);
        } else {
            clipPath.lineTo(0, height);
        }

        clipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Requires a BitmapDrawable; any other drawable type fails this cast.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap = roundBitmap(bitmap);
            // The mask was drawn at view scale onto a canvas the size of the source bitmap, and
            // this call stretches that result to the view bounds.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, getWidth(), getHeight()), drawPaint);
            if (borderWidth > 0) {
                canvas.drawPath(clipPath, borderPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Allocates a new ARGB_8888 bitmap on every call, that is on each draw. The path is filled
     * opaque, then the source is drawn with SRC_IN so only pixels under the path keep the source
     * color and the rest stays transparent.
     */
    private Bitmap roundBitmap(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        maskRect.set(0, 0, source.getWidth(), source.getHeight());

        canvas.drawARGB(0, 0, 0, 0); // draw a transparent bg

        canvas.drawPath(clipPath, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(source, maskRect, maskRect, drawPaint);

        // Cleared so the same paint draws the result onto the view canvas in the normal mode.
        drawPaint.setXfermode(null);

        return output;
    }
}
