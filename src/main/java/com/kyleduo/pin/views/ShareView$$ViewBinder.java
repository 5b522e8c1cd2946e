/*
 * Binds the background and button container of a ShareView, and attaches click listeners to the
 * background and to three share buttons. Unbind clears only the two fields.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class ShareView$$ViewBinder<T extends ShareView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_bg, "field 'mBgView' and method 'bgClick'");
        // No castView is needed because both fields are declared as plain View.
        target.mBgView = view;
        // The listener is a BgClickListener built from this binder and the target.
        view.setOnClickListener(new BgClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_bt_container, "field 'mBtContainer'");
        target.mBtContainer = view;
        // These three buttons have no fields; each is looked up only to receive its own listener,
        // built from this binder and the target.
        view = finder.findRequiredView(source, R.id.share_bt_wechat, "method 'clickWeixin'");
        view.setOnClickListener(new WeixinClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_bt_circle, "method 'clickWeixinCircle'");
        view.setOnClickListener(new WeixinCircleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_bt_sina, "method 'clickWeibo'");
        view.setOnClickListener(new WeiboClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mBgView = null;
        target.mBtContainer = null;
    }

}
