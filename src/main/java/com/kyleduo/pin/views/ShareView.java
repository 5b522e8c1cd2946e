/*
 * Draws a share sheet overlay: a background view plus a container of share buttons, both of which
 * start invisible and are animated in and out. Each button click reports a SHARE_MEDIA value to
 * the OnShareItemClickListener, and a background click reports onCancel; with no listener set,
 * clicks do nothing. initView installs a BackKeyListener. On attach the view requests focus and
 * posts a ShareRunnable. animateOut hands its end action to an EndActionListener.
 */
package com.kyleduo.pin.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareView extends RelativeLayout {

    @Bind(R.id.share_bg)
    protected View mBgView;

    @Bind(R.id.share_bt_container)
    protected View mBtContainer;

    OnShareItemClickListener listener;

    public ShareView(Context context) {
        super(context);
        initView(null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_window, this, true);
        setFitsSystemWindows(false);
        ButterKnife.bind(this);

        // INVISIBLE rather than GONE keeps both views measured, and the animations use the
        // container's measured height.
        mBgView.setVisibility(INVISIBLE);
        mBtContainer.setVisibility(INVISIBLE);

        setOnKeyListener(new BackKeyListener(this));
    }

    public void animateIn() {
        // Fades the background from 0 to 1 while the container slides up from one full height
        // below its place. Both run for 300 ms with deceleration; a 400px tall container starts at
        // translationY 400.
        Animator alpha = ObjectAnimator.ofFloat(mBgView, "alpha", 0, 1).setDuration(300);
        Animator y = ObjectAnimator.ofFloat(mBtContainer, "translationY", mBtContainer.getMeasuredHeight(), 0).setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(alpha, y);
        animatorSet.addListener(new ShowAnimatorListener(this));
        animatorSet.start();
    }

    public void animateOut(Runnable endAction) {
        // Starts from the current alpha and translation, so hiding during a show continues from
        // wherever the views are. It runs for 150 ms, half the show time.
        Animator alpha = ObjectAnimator.ofFloat(mBgView, "alpha", mBgView.getAlpha(), 0).setDuration(150);
        Animator y = ObjectAnimator.ofFloat(mBtContainer, "translationY", mBtContainer.getTranslationY(), mBtContainer.getMeasuredHeight()).setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(alpha, y);
        animatorSet.addListener(new EndActionListener(this, endAction));
        animatorSet.start();
    }

    @OnClick(R.id.share_bt_wechat)
    public void clickWeixin() {
        if (listener != null) {
            listener.onPlatformSelected(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.share_bt_circle)
    public void clickWeixinCircle() {
        if (listener != null) {
            listener.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @OnClick(R.id.share_bt_sina)
    public void clickWeibo() {
        if (listener != null) {
            listener.onPlatformSelected(SHARE_MEDIA.SINA);
        }
    }

    @OnClick(R.id.share_bg)
    public void bgClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Key events go to the focused view, so focus is requested for the key listener set in
        // initView.
        requestFocus();

        // post queues the ShareRunnable on the UI thread to run after this callback returns.
        post(new ShareRunnable(this));
    }


    public interface OnShareItemClickListener {
        public void onPlatformSelected(SHARE_MEDIA shareMedia);
        public void onCancel();
    }

}
