/*
 * Binds a DiscoveryViewHolder's rounded cover image and its type, name and info labels from an
 * inflated item_discovery row, and nulls them on unbind. findRequiredView fails with the field
 * name when an id is missing, and the explicit type argument to castView fixes the view type each
 * field receives.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendationFragment$DiscoveryViewHolder$$ViewBinder<T extends RecommendationFragment.DiscoveryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discovery_item_cover_iv, "field 'coverIv'");
    target.coverIv = finder.<RoundedImageView>castView(view, R.id.discovery_item_cover_iv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.discovery_item_type_tv, "field 'typeTv'");
    target.typeTv = finder.<TextView>castView(view, R.id.discovery_item_type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.discovery_item_name_tv, "field 'nameTv'");
    target.nameTv = finder.<TextView>castView(view, R.id.discovery_item_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.discovery_item_info_tv, "field 'infoTv'");
    target.infoTv = finder.<TextView>castView(view, R.id.discovery_item_info_tv, "field 'infoTv'");
  }

  /**
   * Unbinding drops the row's view references; the holder must be bound again before its fields
   * are used.
   */
  @Override public void unbind(T target) {
    target.coverIv = null;
    target.typeTv = null;
    target.nameTv = null;
    target.infoTv = null;
  }
}
