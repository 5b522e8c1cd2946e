/*
 * Custom view that fills its area with translucent image tiles rotated 45 degrees and laid out in
 * staggered rows. onSizeUpdated uses getSize to work out rows, columns and a tile count, grows the
 * targets and bitmaps lists to that count, and starts the Picasso loads once both a size and URLs
 * exist. setImages replaces the URLs and reloads when a size is already known. Each TileLoadTarget
 * crops its result to a square and stores it at its own index, and onDraw places every non-null
 * bitmap with a scale, translate and rotate matrix.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.kyleduo.pin.base.BaseCustomView;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.util.CollectionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawerHeaderView extends BaseCustomView {

    private float tileSize;
    private float diagonal;

    private Paint paint;

    private Matrix matrix;

    private boolean loaded = false;

    private int rows, columns;
    private List<String> imageUrls;
    private List<TileLoadTarget> targets;
    private List<Bitmap> bitmaps;

    public DrawerHeaderView(Context context) {
        super(context);
    }

    public DrawerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);

        tileSize = 64 * getResources().getDisplayMetrics().density; // 64dp
        // The width of a square of side tileSize turned 45 degrees, which is also the gap between
        // tile centers in a row.
        diagonal = tileSize * 1.414f; // sqrt(2)

        targets = new ArrayList<>();
        matrix = new Matrix();
        bitmaps = new ArrayList<>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The alpha channel of this paint makes every tile drawn translucent.
        paint.setColor(0x40FFFFFF);
    }

    @Override
    protected void onSizeUpdated(int width, int height) {
        super.onSizeUpdated(width, height);
        if (targets == null) {
            targets = new ArrayList<>();
        }

        int size = getSize();
        // Both lists only grow, so entries beyond a smaller later size stay in place.
        if (targets.size() < size) {
            for (int i = targets.size(); i < size; i++) {
                targets.add(new TileLoadTarget(i));
            }
        }

        if (bitmaps.size() < size) {
            for (int i = bitmaps.size(); i < size; i++) {
                bitmaps.add(null);
            }
        }

        // loaded makes this automatic load happen once; later size changes do not reload.
        if (viewWidth > 0 && viewHeight > 0) {
            if (!CollectionUtils.isEmpty(imageUrls) && !loaded) {
                loadImages();
                loaded = true;
            }
        }
    }

    /**
     * get draw size
     * @return size of the draw tiles
     */
    private int getSize() {
        // Example with diagonal 100 and a 360x180 view: columnsF = (360 - 50) / 100 = 3.1, which
        // is not odd, so columns = 5 and shiftedColumns = 4. rowsF = 180 / 50 = 3.6, so rows = 4
        // and oddRow is true; size = 4 * (4 + 5) = 36, then rows becomes 5 and size 41.
        float columnsF = (viewWidth - diagonal / 2) / diagonal;
        boolean oddColumn = columnsF % 1 > 0.5;
        columns = (int) Math.ceil(columnsF) + 1;
        int shiftedColumns = oddColumn ? columns : columns - 1;
        float rowsF = viewHeight / (diagonal / 2);
        rows = (int) Math.ceil(rowsF);
        boolean oddRow = rowsF % 1 > 0.5;

        int size = (int) (Math.ceil(rowsF) * (shiftedColumns + columns));
        if (oddRow) {
            rows ++;
            size += columns;
        }

        return size;
    }

    public void setImages(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            // An empty or null list clears the URLs and every bitmap slot but keeps the list
            // sizes, so onDraw still loops and draws nothing.
            imageUrls = null;
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.set(i, null);
            }
            invalidate();
        } else {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            } else {
                imageUrls.clear();
            }
            imageUrls.addAll(list);

            // Before any size is known the targets may not exist yet, and onSizeUpdated does the
            // first load instead.
            if (viewWidth != 0 && viewHeight != 0) {
                loadImages();
            }
        }

    }

    private void loadImages() {
        // Loads only as many images as there are both targets and URLs. Tile i gets URL i, extra
        // URLs are skipped and extra tiles keep their current bitmaps.
        for (int i = 0, isize = Math.min(targets.size(), imageUrls.size()); i < isize; i++) {
            Picasso.with(getContext()).load(ImageUrls.getFit320Url(imageUrls.get(i))).into(targets.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before the first size update fills the bitmaps list.
        if (CollectionUtils.isEmpty(bitmaps)) {
            return;
        }

        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < columns; i++) {
                float x, y;
                // Odd rows shift right by half a diagonal and each row sits half a diagonal below
                // the one before, so the turned squares interlock.
                x = i * diagonal + (j % 2 == 0 ? 0 : diagonal / 2.0f);
                y = j * diagonal / 2.0f;

                // Row-major index: with 5 columns, row 2 column 3 is index 13.
                int index = columns * j + i;
                Bitmap bitmap = bitmaps.get(index);
                if (bitmap != null) {
                    // scale to cover the tile
                    float scale = Math.max(tileSize / bitmap.getWidth(), tileSize / bitmap.getHeight());
                    // The scale makes the shorter side exactly tileSize, and after cropToSquare
                    // both sides match. diagonal / 2 / 1.414 is about tileSize / 2, so the tile is
                    // centered on (x, y).
                    float translateX = x - diagonal / 2 / 1.414f;
                    float translateY = y - diagonal / 2 / 1.414f;

                    // scale, move into place, then rotate around the tile center
                    matrix.reset();
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(translateX, translateY);
                    // Rotating last, around (x, y), turns the centered tile into a diamond without
                    // moving its center.
                    matrix.postRotate(-45, x, y);
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
            }
        }
    }

    /**
     * Square bitmaps come back unchanged. Others are re-encoded as JPEG at quality 80 and the
     * centered square region is decoded from those bytes, so 400x300 gives size 300 and the region
     * (50, 0, 350, 300). If the decoder cannot be created, the original bitmap is returned.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap.getWidth() != bitmap.getHeight()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] imageStore = bos.toByteArray();
            ByteArrayInputStream bis = new ByteArrayInputStream(imageStore);

            BitmapRegionDecoder decoder;
            try {

                decoder = BitmapRegionDecoder.newInstance(bis, false);
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                int offsetX = (int) ((bitmap.getWidth() - size) / 2f);
                int offsetY = (int) ((bitmap.getHeight() - size) / 2f);
                bitmap = decoder.decodeRegion(new Rect(offsetX, offsetY, Math.min(bitmap.getWidth(), offsetX + size), Math.min(bitmap.getHeight(), offsetY + size)), null);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    private class TileLoadTarget implements Target {
        private int index;

        private TileLoadTarget(int index) {
            this.index = index;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The crop runs before the slot is set, then invalidate redraws with the new tile.
            Bitmap square = cropToSquare(bitmap);
            bitmaps.set(index, square);
            invalidate();
        }

        /**
         * A failed load leaves the slot as it was.
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    }
}
