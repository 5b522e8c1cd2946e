/*
 * Debounced click handler that forwards a Douban login tap to LoginFragment.oauthDoubanClick,
 * filtering rapid repeat taps.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OauthDoubanClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    OauthDoubanClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.oauthDoubanClick();
    }
}
