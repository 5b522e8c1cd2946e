/*
 * Carries a bitmap to a pin list item's image view and sets it when run; as a Runnable, it can be
 * handed to a view or handler.
 */
package com.kyleduo.pin.fragment.base;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {

  final Bitmap bitmap;
  final BasePinListFragment.BasePinListItemViewHolder holder;

  SetBitmapRunnable(BasePinListFragment.BasePinListItemViewHolder holder, Bitmap bitmap) {
    this.holder = holder;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    holder.pinIv.setImageBitmap(bitmap);
  }
}
