/*
 * Debounced click handler that forwards a tap on the category button to
 * AddBoardFragment.onCategorySelectButtonClick, with ButterKnife's DebouncingOnClickListener
 * suppressing rapid repeat taps before doClick runs.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBoardCategoryClickListener
  extends DebouncingOnClickListener
{
  final AddBoardFragment$$ViewBinder binder;
  final AddBoardFragment fragment;
  
  AddBoardCategoryClickListener(AddBoardFragment$$ViewBinder binder, AddBoardFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onCategorySelectButtonClick();
  }
}
