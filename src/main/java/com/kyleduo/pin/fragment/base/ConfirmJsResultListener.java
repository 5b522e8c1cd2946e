package com.kyleduo.pin.fragment.base;

import android.webkit.JsResult;

class ConfirmJsResultListener implements com.afollestad.materialdialogs.n.j {

  final BaseWebFragment fragment;
  final JsResult result;

  ConfirmJsResultListener(BaseWebFragment fragment, JsResult result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void a(com.afollestad.materialdialogs.n dialog, com.afollestad.materialdialogs.j which) {
    // Dismisses the dialog, then confirms the JsResult so the page's alert call returns.
    dialog.dismiss();
    result.confirm();
  }
}
