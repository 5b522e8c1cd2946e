/*
 * Debounced click handler that forwards a tap on the change-password submit button to
 * ChangePasswordFragment.onSubmitButtonClick, suppressing rapid repeat taps.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordSubmitClickListener
  extends DebouncingOnClickListener
{
  final ChangePasswordFragment$$ViewBinder binder;
  final ChangePasswordFragment fragment;
  
  ChangePasswordSubmitClickListener(ChangePasswordFragment$$ViewBinder binder, ChangePasswordFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onSubmitButtonClick();
  }
}
