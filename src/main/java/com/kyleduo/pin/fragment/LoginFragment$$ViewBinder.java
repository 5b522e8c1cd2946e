/*
 * Fills the login form's two input fields and wires five buttons to the fragment's handlers:
 * submit, register, and the three provider logins. Each lookup throws if its id is missing from
 * the layout.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.pin.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.login_account_et, "field 'mAccountEt'");
    target.mAccountEt = finder.castView(view, R.id.login_account_et, "field 'mAccountEt'");
    view = finder.findRequiredView(source, R.id.login_password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.login_password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_submit_bt, "method 'onSubmitBt'");
    // `DebouncingOnClickListener` drops further taps until the main thread has handled the current
    // one. This keeps a quick double tap from sending two logins.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onSubmitBt();
        }
      });
    // The description names the handler method. A missing view therefore reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.login_oauth_weibo, "method 'oauthWeiboClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.oauthWeiboClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_no_account_bt, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.login_oauth_douban, "method 'oauthDoubanClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.oauthDoubanClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_oauth_renren, "method 'oauthRenrenClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.oauthRenrenClick();
        }
      });
  }

  @Override
  public void unbind(T target) {

    // Only the two fields are cleared; the click listeners set in `bind` are not removed here.
    target.mAccountEt = null;
    target.mPasswordEt = null;
  }
}
