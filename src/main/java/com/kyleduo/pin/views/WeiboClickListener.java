/*
 * Forwards each click that passes ButterKnife's debouncing base class to clickWeibo on the
 * ShareView given at construction; the binder is stored alongside it.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeiboClickListener extends DebouncingOnClickListener {
  final ShareView$$ViewBinder binder;
  final ShareView target;

  WeiboClickListener(ShareView$$ViewBinder shareView$$ViewBinder, ShareView shareView) {
    binder = shareView$$ViewBinder;
    target = shareView;
  }

  @Override
  public void doClick(View view) {
    target.clickWeibo();
  }
}
