/*
 * Positive-button handler of the repin-from-web dialog. It builds a repin intent from the image
 * link and the page URL, using the fragment's activity as context, and starts it through the
 * fragment.
 */
package com.kyleduo.pin.fragment.base;

import android.content.Intent;

import com.kyleduo.pin.intent.IntentFactory;

class OpenLinkDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

  final BaseWebFragment fragment;
  final String link;
  final String pageUrl;

  OpenLinkDialogListener(BaseWebFragment fragment, String link, String pageUrl) {
    this.fragment = fragment;
    this.link = link;
    this.pageUrl = pageUrl;
  }

  @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
    Intent intent = IntentFactory.createRepinFromUrlIntent(fragment.activity, link, pageUrl);
    fragment.startActivity(intent);
  }
}
