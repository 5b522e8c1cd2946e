/*
 * Binds the board header views of BoardPinListFragment on top of the views its parent binder
 * handles, and routes header clicks back to the fragment. bind first delegates to the parent
 * binder, then looks up the user row and the follow button by id, stores them in the fragment's
 * fields and attaches debounced click listeners. unbind clears the same two fields after the
 * parent clears its own.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.fragment.base.BasePinListFragment$$ViewBinder;

public class BoardPinListFragment$$ViewBinder<T extends com.kyleduo.pin.fragment.BoardPinListFragment> extends BasePinListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView stops binding with the quoted field description if the layout lacks this
    // id, so layout ids and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.board_user_item, "field 'mUserItem' and method 'onUserClick'");
    target.mUserItem = finder.castView(view, R.id.board_user_item, "field 'mUserItem'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUserClick();
        }
      });
    view = finder.findRequiredView(source, R.id.board_follow_bt, "field 'mFollowBt' and method 'onFollowButtonClick'");
    target.mFollowBt = finder.castView(view, R.id.board_follow_bt, "field 'mFollowBt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFollowButtonClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mUserItem = null;
    target.mFollowBt = null;
  }
}
