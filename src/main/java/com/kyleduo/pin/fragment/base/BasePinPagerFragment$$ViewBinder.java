/*
 * Binds the pager fragment's pager and its three buttons from a view source into the target's
 * fields, and gives each button a click listener built from this binder and the target. Each
 * lookup carries a description naming the field (and, for buttons, the click method) for
 * ButterKnife's report when a required view is missing. unbind only nulls the four fields.
 */
package com.kyleduo.pin.fragment.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BasePinPagerFragment$$ViewBinder<T extends BasePinPagerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pin_pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pin_pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.pin_repin_bt, "field 'mRePinBt' and method 'onRepinBtClick'");
        target.mRePinBt = finder.castView(view, R.id.pin_repin_bt, "field 'mRePinBt'");
        // The listener holds both this binder and the target; the same pattern repeats for the
        // like and download buttons below.
        view.setOnClickListener(new RepinClickListener(this, target));
        view = finder.findRequiredView(source, R.id.pin_like_bt, "field 'mLikeBt' and method 'onLikeBtClick'");
        target.mLikeBt = finder.castView(view, R.id.pin_like_bt, "field 'mLikeBt'");
        view.setOnClickListener(new LikeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.pin_download_bt, "field 'mDownloadBt' and method 'onDownloadBtClick'");
        target.mDownloadBt = finder.castView(view, R.id.pin_download_bt, "field 'mDownloadBt'");
        view.setOnClickListener(new DownloadClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mPager = null;
        target.mRePinBt = null;
        target.mLikeBt = null;
        target.mDownloadBt = null;
    }
};
