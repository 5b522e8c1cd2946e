/*
 * Looks up each of RepinFragment's annotated views by resource id in the inflated layout, casts it
 * to the field's type and stores it in the fragment, then puts a click listener on the add-board
 * button; unbind clears the stored views.
 */
package com.kyleduo.pin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class RepinFragment$$ViewBinder<T extends RepinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView
    // checks the view against the field type, so layout ids and field types must match.
    view = finder.findRequiredView(source, R.id.board_select_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.board_select_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.board_select_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.board_select_swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.repin_iv, "field 'mTopIv'");
    target.mTopIv = finder.<ImageView>castView(view, R.id.repin_iv, "field 'mTopIv'");
    view = finder.findRequiredView(source, R.id.repin_text_et, "field 'mTextEt'");
    target.mTextEt = finder.<EditText>castView(view, R.id.repin_text_et, "field 'mTextEt'");
    view = finder.findRequiredView(source, R.id.repin_board_add_bt, "method 'onAddBoardButtonClick'");
    // The listener gets this binder and the fragment; unbind does not remove it from the button.
    view.setOnClickListener(new RepinAddBoardClickListener(this, target));
  }

  /**
   * Nulls the four view fields so the fragment no longer refers to the old layout.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTopIv = null;
    target.mTextEt = null;
  }
}
