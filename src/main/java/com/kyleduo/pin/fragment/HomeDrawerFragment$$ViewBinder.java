/*
 * Binds the drawer's list, header view, name text and avatar to a HomeDrawerFragment, and attaches
 * header, settings and about click listeners built from this binder and the target. Settings and
 * about are looked up only to attach listeners, so unbind nulls just the four stored fields and
 * leaves every listener on its view.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.views.DrawerHeaderView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeDrawerFragment$$ViewBinder<T extends HomeDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the layout, naming the field or method from
    // the quoted text.
    view = finder.findRequiredView(source, R.id.drawer_group_list, "field 'mGroupListView'");
    target.mGroupListView = finder.castView(view, R.id.drawer_group_list, "field 'mGroupListView'");
    // The header is both stored and clickable, so a single lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.drawer_header_view, "field 'mDrawerHeaderView' and method 'onDrawerHeaderClick'");
    target.mDrawerHeaderView = finder.castView(view, R.id.drawer_header_view, "field 'mDrawerHeaderView'");
    view.setOnClickListener(new DrawerHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.drawer_header_name, "field 'mDrawerNameView'");
    target.mDrawerNameView = finder.castView(view, R.id.drawer_header_name, "field 'mDrawerNameView'");
    view = finder.findRequiredView(source, R.id.drawer_header_avatar_iv, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.drawer_header_avatar_iv, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.drawer_settings_bt, "method 'onSettingsButtonClick'");
    view.setOnClickListener(new DrawerSettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.drawer_about_bt, "method 'onAboutButtonClick'");
    view.setOnClickListener(new DrawerAboutClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mGroupListView = null;
    target.mDrawerHeaderView = null;
    target.mDrawerNameView = null;
    target.mAvatarIv = null;
  }
}
