package com.kyleduo.pin.views;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
  final ShareView shareView;

  BackKeyListener(ShareView shareview) {
    shareView = shareview;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only the back key with a listener set is consumed. Any other key, or no listener, returns
    // false so normal key handling continues.
    if (keyCode == KeyEvent.KEYCODE_BACK && shareView.listener != null) {
      shareView.listener.onCancel();
      return true;
    } else {
      return false;
    }
  }
}
