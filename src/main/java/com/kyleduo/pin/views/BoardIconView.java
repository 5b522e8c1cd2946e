/*
 * Custom view that downloads up to four images with Picasso and draws their center squares in a
 * 2x2 grid of equal cells, with a border stroked around the grid once at least one image is shown.
 * loadIcons starts one load per slot, and each IconLoadTarget passes its bitmap to setBitmap for
 * the matching slot, which triggers a redraw. Cell size, border width and padding are static, so
 * every instance shares the values the first instance computed.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.kyleduo.pin.R;
import com.kyleduo.pin.base.BaseCustomView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Draws up to four loaded images as a 2x2 grid inside a border.
 */
public class BoardIconView extends BaseCustomView {
    private static float iconSize;
    private static float cellSize;
    private static float borderWidth;
    private static float padding;

    private Paint paint;
    private RectF bounds;
    private int borderColor;
    private Rect srcRect;

    private IconLoadTarget[] targets = new IconLoadTarget[4];
    private Bitmap[] bitmaps = new Bitmap[4];

    public BoardIconView(Context context) {
        super(context);
    }

    public BoardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);

        // Zero means the shared sizes are not yet set, so only the first instance reads them from
        // resources.
        if (iconSize == 0) {
            iconSize = getResources().getDimension(R.dimen.info_item_icon_size);
            borderWidth = getResources().getDimension(R.dimen.base_divider_width);
            padding = 2 * getResources().getDisplayMetrics().density; // 2 dp
            // Two cells plus the border between them fill the icon, minus padding: with iconSize
            // 48, borderWidth 1 and padding 2, each cell is (48 - 1) / 2 - 2 = 21.5.
            cellSize = (iconSize - borderWidth) / 2 - padding;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        srcRect = new Rect();

        borderColor = getResources().getColor(R.color.thumb_border_color);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
    }

    @Override
    protected int getMinimumMeasureWidth() {
        // Rounds to the nearest pixel instead of truncating, so 47.6 becomes 48.
        return (int) (iconSize + 0.5f);
    }

    @Override
    protected int getMinimumMeasureHeight() {
        return (int) (iconSize + 0.5f);
    }

    private void setBitmap(int index, Bitmap bitmap) {
        // Indices outside 0..3 are ignored, so a stray callback cannot write past the four slots.
        if (index < 0 || index > 3) {
            return;
        }
        bitmaps[index] = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        boolean anyDraw = false;
        for (int i = 0; i < 4; i++) {
            Bitmap bitmap = bitmaps[i];
            // Drawing stops at the first empty slot, so an image that loads before an earlier one
            // stays hidden until the earlier slot is filled.
            if (bitmap == null) {
                break;
            }
            anyDraw = true;

            int row = i / 2;
            int column = i % 2;

            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

            // crop the center square of the bitmap
            int offsetX = (bitmap.getWidth() - size) / 2;
            int offsetY = (bitmap.getHeight() - size) / 2;
            // Center crop: a 300x200 bitmap gives size 200 and the source rect (50, 0, 250, 200).
            srcRect.set(offsetX, offsetY, offsetX + size, offsetY + size);
            bounds.set(
                    column * cellSize + padding,
                    row * cellSize + padding,
                    (column + 1) * cellSize + padding,
                    (row + 1) * cellSize + padding);
            // The second column and row shift by the border width to leave room for it; with the
            // numbers above, the cell at row 0, column 1 spans x 24.5 to 46.
            bounds.offset((column > 0 ? borderWidth : 0), (row > 0 ? borderWidth : 0));
            canvas.drawBitmap(bitmap, srcRect, bounds, paint);
        }

        // no bitmap
        if (!anyDraw) {
            // do nothing
        } else {
            // A stroke is centered on the rectangle edge, so insetting by half the border width
            // keeps it inside the view, and the extra half padding pulls it toward the cells.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            float halfBW = borderWidth / 2;
            float halfP = padding / 2;
            canvas.drawRect(0 + halfBW + halfP, 0 + halfBW + halfP, getMeasuredWidth() - halfBW - halfP, getMeasuredHeight() - halfBW - halfP, paint);
        }
    }

    public void loadIcons(String[] urls) {
        if (urls != null) {
            // URLs past the fourth are ignored. Targets are created once per slot and reused, and
            // keeping them in the array keeps them reachable while Picasso loads.
            int size = Math.min(4, urls.length);
            for (int i = 0; i < size; i++) {
                if (targets[i] == null) {
                    targets[i] = new IconLoadTarget(i);
                }
                Picasso.with(getContext()).load(Uri.parse(urls[i])).into(targets[i]);
            }
        }
    }

    private class IconLoadTarget implements Target {
        private int index;

        private IconLoadTarget(int index) {
            this.index = index;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            setBitmap(index, bitmap);
        }

        /**
         * A failed load leaves the slot as it was, so any earlier bitmap keeps showing.
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {
            // ignored
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            // ignored
        }
    }
}
