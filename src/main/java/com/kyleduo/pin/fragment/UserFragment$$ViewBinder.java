/*
 * Binds the user screen's views from the layout source into the matching UserFragment fields, and
 * clears them again on unbind. Each field is first looked up with findRequiredView and then cast
 * to its declared type with castView. The follow counts view is the only one that also gets a
 * click listener.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.views.UserContainerLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before use.
    View view;
    view = finder.findRequiredView(source, R.id.widget_toolbar_real, "field 'mRealToolbar'");
    target.mRealToolbar = finder.castView(view, R.id.widget_toolbar_real, "field 'mRealToolbar'");
    view = finder.findRequiredView(source, R.id.user_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.user_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.user_bar_tab_rg, "field 'mTabRadioGroup'");
    target.mTabRadioGroup = finder.castView(view, R.id.user_bar_tab_rg, "field 'mTabRadioGroup'");
    view = finder.findRequiredView(source, R.id.user_container_layout, "field 'mUserContainerLayout'");
    target.mUserContainerLayout = finder.castView(view, R.id.user_container_layout, "field 'mUserContainerLayout'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'mHeadContainer'");
    target.mHeadContainer = finder.castView(view, R.id.user_head, "field 'mHeadContainer'");
    view = finder.findRequiredView(source, R.id.user_avatar_iv, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.user_avatar_iv, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.user_name_tv, "field 'mUsernameTv'");
    // The description names both the field and the click method, because this view serves both and
    // the text is used in the failure message if the view is missing.
    view = finder.findRequiredView(source, R.id.user_follow_tv, "field 'mFollowTv' and method 'onFollowClick'");
    target.mFollowTv = finder.castView(view, R.id.user_follow_tv, "field 'mFollowTv'");
    // The listener is given this binder and the target fragment, so the click can reach the
    // fragment's onFollowClick.
    view.setOnClickListener(
        new UserFollowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_about_tv, "field 'mAboutTv'");
    target.mAboutTv = finder.castView(view, R.id.user_about_tv, "field 'mAboutTv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every bound reference lets the fragment's old view tree be released; the click
    // listener set in bind stays on the view itself.
    target.mRealToolbar = null;
    target.mPager = null;
    target.mTabRadioGroup = null;
    target.mUserContainerLayout = null;
    target.mHeadContainer = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mFollowTv = null;
    target.mAboutTv = null;
  }
}
