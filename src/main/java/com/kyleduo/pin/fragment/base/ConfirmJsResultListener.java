/*
 * Positive button of the JavaScript alert dialog built by BaseWebFragment.onJsAlert: it closes the
 * dialog and confirms the pending JsResult so the waiting page script continues.
 */
package com.kyleduo.pin.fragment.base;

import android.webkit.JsResult;

class ConfirmJsResultListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

  final BaseWebFragment fragment;
  final JsResult result;

  ConfirmJsResultListener(BaseWebFragment fragment, JsResult result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
    dialog.dismiss();
    result.confirm();
  }
}
