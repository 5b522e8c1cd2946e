/*
 * Checks three custom views in isolation, each built in code from the application context: the
 * pressed tint of TouchableImageView, the corner clipping RoundCornerImageView draws when corners
 * and radius are set after layout, and the top padding UserContainerLayout takes when it takes
 * over a drag on its first move. Robolectric's native graphics mode is on, so pixels read from a
 * drawn bitmap come from real rendering.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.kyleduo.pin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * NATIVE graphics mode is what lets getPixel return the colours the views actually drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anImageMadeInCodeTakesThePressedTint() {
        TouchableImageView view = new TouchableImageView(context);
        view.setPressed(true);
        // PorterDuffColorFilter equality compares colour and mode, so the pressed view must use
        // the pressed_filter colour with MULTIPLY.
        assertEquals(new PorterDuffColorFilter(context.getResources().getColor(R.color.pressed_filter), PorterDuff.Mode.MULTIPLY),
                view.getColorFilter());
    }

    @Test
    public void cornersAndRadiusSetAfterLayoutAreDrawn() {
        RoundCornerImageView view = new RoundCornerImageView(context);
        // A plain 100 by 100 red bitmap, so any pixel not clipped away reads as red.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        // The view is measured and laid out at 100 by 100 before the corner settings change, so
        // they are applied after layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        view.setCorners(false);
        // Without corners the top-left pixel is plain red.
        assertEquals(Color.RED, drawn(view).getPixel(0, 0));
        view.setCorners(true);
        // With a radius of 40 the corner arc is centred at (40, 40): (5, 5) is about 49.5 from
        // that centre and is clipped to transparent, while (40, 5) is 35 away and stays red.
        view.setCornerRadius(40, false);
        assertEquals(0, Color.alpha(drawn(view).getPixel(5, 5)));
        assertEquals(Color.RED, drawn(view).getPixel(40, 5));
    }

    @Test
    public void aDragTakenOverOnItsFirstMoveStartsWhereTheFingerWentDown() {
        UserContainerLayout layout = new UserContainerLayout(context);
        View child = new View(context);
        child.setClickable(true);
        // A clickable child fills the layout, so the touch stream reaches the layout's
        // interception logic.
        layout.addView(child, new LinearLayout.LayoutParams(100, 1000));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 1000);
        // the head is 300 high and 100 of it stays: the padding may go down to -200
        layout.setUserContainerAdapter(new UserContainerLayout.UserContainerAdapter() {
            public boolean allowsDragDown() {
                return true;
            }
            public boolean allowsDragUp() {
                return true;
            }
            public float getContentHeight() {
                return 100;
            }
            public float getCollapsedHeight() {
                return 300;
            }
        });

        long down = SystemClock.uptimeMillis();
        // The finger goes down at y 500.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 500, 0));
        // First move to y 400, 100 up, where the layout takes over the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 50, 390, 0));
        // The drag is measured from the down point: 500 to 390 is 110 up, giving -110. Had it
        // started from the first move's point at 400, the padding would be only -10.
        assertEquals(-110, layout.getPaddingTop());
    }

    private static Bitmap drawn(View view) {
        // A fresh bitmap the size of the laid-out view for every call, so each read shows the
        // view's current settings.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
