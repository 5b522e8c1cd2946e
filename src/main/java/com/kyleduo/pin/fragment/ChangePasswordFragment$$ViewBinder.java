/*
 * Fills the three password fields of the change-password form and wires the submit button's click
 * to the fragment's onSubmitButtonClick. Each field is looked up as a required view and cast to
 * its type. unbind nulls the three fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.change_psw_old_password_et, "field 'mOldPswEt'");
    target.mOldPswEt = finder.castView(view, R.id.change_psw_old_password_et, "field 'mOldPswEt'");
    view = finder.findRequiredView(source, R.id.change_psw_new_password_et, "field 'mNewPswEt'");
    target.mNewPswEt = finder.castView(view, R.id.change_psw_new_password_et, "field 'mNewPswEt'");
    view = finder.findRequiredView(source, R.id.change_psw_confirm_password_et, "field 'mConfirmPswEt'");
    target.mConfirmPswEt = finder.castView(view, R.id.change_psw_confirm_password_et, "field 'mConfirmPswEt'");
    // The submit button is not stored in any field. Only its click listener is set, and the quoted
    // method name appears only in the lookup's failure message.
    view = finder.findRequiredView(source, R.id.change_psw_submit_bt, "method 'onSubmitButtonClick'");
    view.setOnClickListener(
      new ChangePasswordSubmitClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mOldPswEt = null;
    target.mNewPswEt = null;
    target.mConfirmPswEt = null;
  }
}
