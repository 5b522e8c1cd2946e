/*
 * Keeps all placement in one Matrix. fitImage resets the matrix to the fitted scale whenever the
 * bitmap or the view size changes. Pinch and drag gestures post their changes onto it, and after
 * each change keepInView corrects the translation before setImageMatrix applies it.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows one bitmap fitted to the view; pinch zooms it, up to MAX_ZOOM times the fitted size, and
 * a drag moves it. A single tap counts as a click.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private Bitmap bitmap;
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getContext(), new DragListener());
    }

    /**
     * The fit only takes effect once the view has a size; before layout, onSizeChanged does the
     * fit.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        fitImage();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // E.g. a 2160x1080 bitmap in a 1080x1920 view: min(0.5, 1.78) = 0.5, so it shows at
            // 1080x540, and keepInView moves it down by (1920 - 540) / 2 = 690.
            fitScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            matrix.setScale(fitScale, fitScale);
            keepInView();
        }
        setImageMatrix(matrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise leaves no gap
     * at its edges.
     */
    private void keepInView() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
    }

    private static float offset(float start, float end, int size) {
        // E.g. for a view width of 1080, content spanning 50..1650 moves by -50, content spanning
        // -700..900 moves by 180, and content spanning -100..1500 stays.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap the plain ImageView handling applies; otherwise both detectors see
        // every event, and the view consumes it.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            matrix.getValues(values);
            // The X scale stands for the whole scale, because this view only applies equal X and Y
            // scales plus translations.
            float scale = values[Matrix.MSCALE_X];
            // E.g. with fitScale 0.5, a scale of 1.8 and a factor of 1.5 ask for 2.7, which is
            // clamped to 2.0, so the matrix is scaled by 2.0 / 1.8 about the focus.
            float target = Math.max(fitScale, Math.min(scale * detector.getScaleFactor(), fitScale * MAX_ZOOM));
            matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
            keepInView();
            setImageMatrix(matrix);
            return true;
        }
    }

    private class DragListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are the old position minus the new one, so they are negated to move
            // the image with the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            keepInView();
            setImageMatrix(matrix);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once the detector has ruled out a double tap, so a single tap counts as a
            // click.
            return performClick();
        }
    }
}
