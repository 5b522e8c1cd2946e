/*
 * Forwards a long press on the WebView to handleLongClick; a false result lets the WebView's own
 * long-press handling run.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {
  final BaseWebFragment fragment;

  WebLongClickListener(BaseWebFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onLongClick(View view) {
    return fragment.handleLongClick();
  }
}
