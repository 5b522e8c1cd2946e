/*
 * A vertical container that slides its content by changing its own top padding between
 * maxPaddingTop, the inflated padding and open end, and minPaddingTop, the closed end derived from
 * the adapter's heights. Touches are intercepted once a vertical drag passes the slop in a
 * direction the state and adapter allow. onTouchEvent then moves the padding with the finger and,
 * on release, animates to open or closed with a duration from the fling velocity. Dragging sets
 * SCROLLING, a running animation sets PENDING and swallows all touches, and every padding change
 * reports a 0 to 1 progress to the scroll listener.
 */
package com.kyleduo.pin.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.kyleduo.pin.base.log.Logger;

public class UserContainerLayout extends LinearLayout {
    private UserContainerAdapter adapter;
    private UserContainerScrollListener scrollListener;
    /**
     * Backs the overridden getPaddingTop, so dragBy and the paddingTop animators read and write
     * the live slide position.
     */
    private int currentPaddingTop;
    private int paddingLeft;
    private int paddingBottom;
    private int paddingRight;
    private int maxPaddingTop;
    private int minPaddingTop;
    /**
     * minPaddingTop minus maxPaddingTop, so it is negative when the closed position lies above the
     * open one; it stays 0 until refreshRange runs with an adapter.
     */
    private int slideRange;
    private float touchSlop;

    private VelocityTracker velocityTracker;

    private float downX;
    private float downY;
    private float lastTouchY;

    private Animator openAnimator;
    private Animator closeAnimator;

    private float progress;

    private ContainerState state = ContainerState.OPEN;

    public UserContainerLayout(Context context) {
        super(context);

        init();
    }

    public UserContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public UserContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    protected void init() {
        // Paging touch slop, used whole for horizontal and downward drags and as a quarter for
        // clicks and upward drags.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        velocityTracker = VelocityTracker.obtain();
        // The listener removes itself, so the range is computed once after the first layout pass,
        // besides whenever an adapter is set.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // The older removal method is used on JELLY_BEAN and below.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                refreshRange();
            }
        });
    }

    /**
     * Without an adapter the range is left as it was. Example: content height 500, collapsed
     * height 400, maxPaddingTop 300 gives minPaddingTop 100 and slideRange -200.
     */
    public void refreshRange() {
        if (adapter != null) {
            minPaddingTop = (int) (adapter.getContentHeight() - adapter.getCollapsedHeight());
            slideRange = minPaddingTop - maxPaddingTop;
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Captures the XML padding; the top value becomes both the start position and the open limit,
     * and the other sides are reapplied on each padding change.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paddingBottom = getPaddingBottom();
        paddingRight = getPaddingRight();
        currentPaddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        maxPaddingTop = currentPaddingTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("inter-event: " + ev.getActionMasked() + " y: " + ev.getY());

        // consume all event
        if (state == ContainerState.PENDING) {
            return true;
        }

        boolean interceptVertical;
        final float y = ev.getY();
        final float x = ev.getX();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                lastTouchY = downY;

                // The state is assigned directly from progress here, so canDragUp and canDragDown
                // work again for this new gesture.
                if (state == ContainerState.SCROLLING) {
                    // catch touching event while in scrolling state
                    state = getStateByPosition();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop) {
                    // not allowed to slide when horizontal scrolling
                    return false;
                }

                // Upward drags are taken at a quarter of the slop, earlier than downward ones, but
                // only when the motion is more vertical than horizontal and the state is OPEN.
                // Example: slop 16 intercepts upward after 4 pixels, downward after 16.
                if (Math.abs(y - downY) > Math.abs(x - downX) && y - downY < -touchSlop / 4f && canDragUp()) {
                    // downY is reset so click detection and direction on release measure from the
                    // takeover point; lastTouchY is not, so the first drag step covers the
                    // movement made before interception.
                    downY = y;
                    downX = x;
                    trackMovement(ev);
                    return true;
                }

                interceptVertical = y - downY > touchSlop;
                if (interceptVertical && canDragDown()) {

                    Logger.info("vertical scroll down, inter");

                    downY = y;
                    downX = x;
                    trackMovement(ev);
                    return true;
                }

                interceptVertical = y - downY < -touchSlop;
                if (interceptVertical && canDragUp()) {
                    downY = y;
                    downX = x;
                    trackMovement(ev);
                    return true;
                }

                lastTouchY = ev.getY();
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.debug("event: " + ev.getActionMasked());

        // consume all event
        if (state == ContainerState.PENDING) {
            return true;
        }

        int action = ev.getActionMasked();
        float y;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                lastTouchY = ev.getY();
                trackMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackMovement(ev);
                // Moves the padding by the finger's change since the previous event; lastTouchY is
                // updated afterwards so each step counts only once.
                dragBy(ev.getY() - lastTouchY);
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                y = ev.getY();
                // A release within a quarter of the slop of downY counts as a click: the tracker
                // is released and base handling runs without animating.
                if (Math.abs(y - downY) < touchSlop / 4f) {
                    // just click event
                    resetVelocityTracker();
                    return super.onTouchEvent(ev);
                }

                /* fling event */
                trackMovement(ev);
                // Units of 1 give velocity in pixels per millisecond.
                velocityTracker.computeCurrentVelocity(1);
                float velocity = velocityTracker.getYVelocity();
                long duration;
                resetVelocityTracker();

                // calculate animation duration
                duration = Math.abs(velocity == 0 ? 0 : (long) ((3f / velocity) * 300));
                duration = duration < 100 ? 100 : duration;
                duration = duration > 400 ? 400 : duration;

                // Direction comes from net movement since downY, not the velocity sign: a finger
                // ending lower opens, otherwise closes.
                if (ev.getY() > downY) {
                    animateOpen(duration);
                } else {
                    animateClose(duration);
                }

                break;
        }

        return true;
    }

    /**
     * Anything above 0.5 is CLOSED, otherwise OPEN; for example 0.6 is CLOSED and exactly 0.5 is
     * OPEN.
     */
    final ContainerState getStateByPosition() {
        if (progress == 1f) {
            return ContainerState.CLOSED;
        } else if (progress == 0) {
            return ContainerState.OPEN;
        } else if (progress > 0.5) {
            return ContainerState.CLOSED;
        } else {
            return ContainerState.OPEN;
        }
    }

    /**
     * The tracker is obtained again lazily because resetVelocityTracker recycles and nulls it
     * after each gesture.
     */
    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A zero offset returns before any state change. Example: max 300, min 100, current 120,
     * offset -50 gives 70, clamped to 100.
     */
    private void dragBy(float offset) {
        if (offset == 0) {
            return;
        }

        if (state == ContainerState.OPEN || state == ContainerState.CLOSED) {
            setState(ContainerState.SCROLLING);
        }

        int padding = (int) (getPaddingTop() + offset);

        if (padding > maxPaddingTop) {
            padding = maxPaddingTop;
        } else if (padding < minPaddingTop) {
            padding = minPaddingTop;
        }

        setPaddingTop(padding);
    }

    /**
     * Drag down only from CLOSED, drag up only from OPEN; a null adapter allows both directions.
     */
    protected boolean canDragDown() {
        return state == ContainerState.CLOSED && (adapter == null || adapter.allowsDragDown());
    }

    protected boolean canDragUp() {
        return state == ContainerState.OPEN && (adapter == null || adapter.allowsDragUp());
    }

    /**
     * Returns the tracked value, not the View's own field, so dragBy and the animators see what
     * setPaddingTop last stored.
     */
    @Override
    public int getPaddingTop() {
        return currentPaddingTop;
    }

    /**
     * Setter for the paddingTop animations as well as dragBy; equal values are ignored. Example:
     * max 300, slideRange -200, top 200 gives progress (200 - 300) / -200 = 0.5.
     */
    public void setPaddingTop(int top) {
        if (this.currentPaddingTop != top) {
            this.currentPaddingTop = top;
            setPadding(paddingLeft, currentPaddingTop, paddingRight, paddingBottom);

            setProgress((currentPaddingTop - maxPaddingTop) / (float) slideRange);
        }
    }

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            // Assigned directly rather than through setState, so the scroll listener is not told
            // of PENDING or of the end states set below.
            state = ContainerState.PENDING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The final state depends on which of the two animators finished, and the finished one
            // is released.
            if (openAnimator == animation) {
                openAnimator = null;
                state = ContainerState.OPEN;
                return;
            }
            if (closeAnimator == animation) {
                closeAnimator = null;
                state = ContainerState.CLOSED;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Sets OPEN on any cancel; Android calls onAnimationEnd right after, which may then
            // set the state for the matching animator.
            state = ContainerState.OPEN;
        }
    };

    /**
     * Skipped when already OPEN or while an animation runs; otherwise animates paddingTop from its
     * current value to maxPaddingTop through setPaddingTop.
     */
    private void animateOpen(long duration) {
        if (state == ContainerState.OPEN || state == ContainerState.PENDING) {
            return;
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }

        openAnimator = ObjectAnimator.ofInt(this, "paddingTop", currentPaddingTop, maxPaddingTop);
        openAnimator.setDuration(duration);
        openAnimator.setInterpolator(new DecelerateInterpolator());
        openAnimator.addListener(animatorListener);
        openAnimator.start();
    }

    private void animateClose(long duration) {
        if (state == ContainerState.CLOSED || state == ContainerState.PENDING) {
            return;
        }
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }

        // maxPaddingTop plus slideRange equals minPaddingTop, the closed position.
        closeAnimator = ObjectAnimator.ofInt(this, "paddingTop", currentPaddingTop, maxPaddingTop + slideRange);
        closeAnimator.setDuration(duration);
        closeAnimator.setInterpolator(new DecelerateInterpolator());
        closeAnimator.addListener(animatorListener);
        closeAnimator.start();
    }

    /**
     * Clamps to 0 to 1 and notifies the listener only when the stored value changes.
     */
    private void setProgress(float targetProgress) {

        if (targetProgress > 1f) {
            targetProgress = 1f;
        } else if (targetProgress < 0) {
            targetProgress = 0;
        }

        if (progress != targetProgress) {
            progress = targetProgress;

            if (scrollListener != null) {
                scrollListener.onProgressChanged(progress);
            }
        }
    }

    /**
     * Recomputes the range at once, in addition to the one-time recompute after the first layout.
     */
    public void setUserContainerAdapter(UserContainerAdapter adapter) {
        this.adapter = adapter;
        refreshRange();
    }

    public void setUserContainerScrollListener(UserContainerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Notifies the listener only on an actual change; within this class only dragBy calls it.
     */
    final void setState(ContainerState state) {
        if (state != this.state) {
            this.state = state;
            if (scrollListener != null) {
                scrollListener.onStateChanged(this.state);
            }
        }
    }

    public ContainerState getState() {
        return state;
    }

    /**
     * Supplies drag permissions and the two heights whose difference sets the closed top padding.
     */
    public interface UserContainerAdapter {
        boolean allowsDragDown();

        boolean allowsDragUp();

        float getContentHeight();

        float getCollapsedHeight();
    }

    public interface UserContainerScrollListener {
        void onStateChanged(ContainerState state);

        void onProgressChanged(float progress);
    }

    /**
     * PENDING while an animation runs and touches are swallowed, SCROLLING while a finger drags,
     * OPEN and CLOSED at rest at either end.
     */
    public enum ContainerState {PENDING, SCROLLING, OPEN, CLOSED}
}
