/*
 * Forwards each click that passes ButterKnife's debouncing base class to onClearButtonClick on the
 * RichEditText given at construction; the binder is stored alongside it.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
  final RichEditText$$ViewBinder binder;
  final RichEditText target;

  ClearClickListener(RichEditText$$ViewBinder richEditText$$ViewBinder, RichEditText richEditText) {
    binder = richEditText$$ViewBinder;
    target = richEditText;
  }

  @Override
  public void doClick(View view) {
    target.onClearButtonClick();
  }
}
