/*
 * Binds the full image view, bottom bar and download button to a FullImageFragment and attaches
 * download and back click listeners, each built from this binder and the target. The back button
 * is only given a listener and is not stored, so unbind clears just three fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.views.ZoomImageView;

public class FullImageFragment$$ViewBinder<T extends FullImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_iv, "field 'mFullImageView'");
    target.mFullImageView = finder.castView(view, R.id.full_iv, "field 'mFullImageView'");
    view = finder.findRequiredView(source, R.id.full_bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.full_bottom_bar, "field 'mBottomBar'");
    // One lookup feeds both the field and the listener, so the failure message names both.
    view = finder.findRequiredView(source, R.id.full_bottom_bar_download_bt, "field 'mDownloadButton' and method 'onDownloadButtonClick'");
    target.mDownloadButton = finder.castView(view, R.id.full_bottom_bar_download_bt, "field 'mDownloadButton'");
    view.setOnClickListener(new DownloadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.full_bottom_bar_back_bt, "method 'onBackButtonClick'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mFullImageView = null;
    target.mBottomBar = null;
    target.mDownloadButton = null;
  }
}
