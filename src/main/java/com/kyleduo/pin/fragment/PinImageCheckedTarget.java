/*
 * Picasso target that shows a loaded bitmap on a PinPage when the page still has an activity, and
 * shows a toast when loading fails. The placeholder is set only if the image view exists and shows
 * nothing yet, so an image already on screen stays while the new one loads.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.kyleduo.pin.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PinImageCheckedTarget implements Target {
    final PinPage page;

    PinImageCheckedTarget(PinPage page) {
        this.page = page;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (page.activity != null) page.showBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        page.showToast("load image failed");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (page.mPinIv != null && page.mPinIv.getDrawable() == null) {
            page.mPinIv.setImageResource(R.drawable.img_placeholder);
        }
    }
}
