/*
 * Attaches the pin detail screen's views to the fields of a PinPage and routes their clicks to its
 * handler methods. bind looks up each view by id in the source, stores it in the matching field,
 * and for clickable ids installs a listener that calls the page's method. unbind clears the same
 * fields, so it must follow bind once the views are no longer needed.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.pin.R;
import com.kyleduo.pin.views.BoardIconView;
import com.kyleduo.pin.views.GifView;
import com.kyleduo.pin.views.InfoItem;

/**
 * T is bound to PinPage so the binder can write its package-private view fields and call its
 * public click handlers.
 */
public class PinPage$$ViewBinder<T extends PinPage> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before the next one.
    View view;
    // findRequiredView fails when the id is absent from the source; the text names the field and
    // method so that failure points at the right member.
    view = finder.findRequiredView(source, R.id.pin_user_item, "field 'mUserItem' and method 'onUserClick'");
    target.mUserItem = finder.castView(view, R.id.pin_user_item, "field 'mUserItem'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // opens the user screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pin_relations, "field 'mRelationsItem'");
    target.mRelationsItem = finder.castView(view, R.id.pin_relations, "field 'mRelationsItem'");
    view = finder.findRequiredView(source, R.id.pin_board_item, "field 'mBoardItem'");
    target.mBoardItem = finder.castView(view, R.id.pin_board_item, "field 'mBoardItem'");
    view = finder.findRequiredView(source, R.id.pin_page_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.pin_page_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.pin_page_from_tv, "field 'mFromTv' and method 'onFromClick'");
    target.mFromTv = finder.castView(view, R.id.pin_page_from_tv, "field 'mFromTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFromClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pin_page_image, "field 'mPinIv'");
    target.mPinIv = finder.castView(view, R.id.pin_page_image, "field 'mPinIv'");
    view = finder.findRequiredView(source, R.id.pin_page_static_image_container, "field 'mImageContainer'");
    target.mImageContainer = finder.castView(view, R.id.pin_page_static_image_container, "field 'mImageContainer'");
    view = finder.findRequiredView(source, R.id.pin_page_gif_view, "field 'mGifView'");
    target.mGifView = finder.castView(view, R.id.pin_page_gif_view, "field 'mGifView'");
    view = finder.findRequiredView(source, R.id.pin_board_icon, "field 'mBoardIconView'");
    target.mBoardIconView = finder.castView(view, R.id.pin_board_icon, "field 'mBoardIconView'");
    view = finder.findRequiredView(source, R.id.pin_board_item_container, "field 'mBoardInfoContainer' and method 'onBoardClick'");
    target.mBoardInfoContainer = finder.castView(view, R.id.pin_board_item_container, "field 'mBoardInfoContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBoardClick();
      }
    });
    // Only a click handler is wired here; no field receives this view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.pin_page_image_container, "method 'onImageContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pin_relations_container, "method 'onRelationsItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRelationsItemClick();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views and still
   * call into the target if a view outlives the binding.
   */
  @Override public void unbind(T target) {
    target.mUserItem = null;
    target.mRelationsItem = null;
    target.mBoardItem = null;
    target.mTitleTv = null;
    target.mFromTv = null;
    target.mPinIv = null;
    target.mImageContainer = null;
    target.mGifView = null;
    target.mBoardIconView = null;
    target.mBoardInfoContainer = null;
  }
}
