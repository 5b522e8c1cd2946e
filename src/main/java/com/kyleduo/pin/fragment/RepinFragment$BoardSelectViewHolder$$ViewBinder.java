/*
 * Fills a board row holder's name text and selection-mark fields from its item view, each looked
 * up by id and cast to its type; the holder's constructor runs this through ButterKnife.bind.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class RepinFragment$BoardSelectViewHolder$$ViewBinder<T extends RepinFragment.BoardSelectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.board_select_item_name_tv, "field 'nameTv'");
    target.nameTv = finder.<TextView>castView(view, R.id.board_select_item_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.board_select_item_selected_iv, "field 'selectedIv'");
    target.selectedIv = finder.<ImageView>castView(view, R.id.board_select_item_selected_iv, "field 'selectedIv'");
  }

  /**
   * Nulling both fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.selectedIv = null;
  }
}
