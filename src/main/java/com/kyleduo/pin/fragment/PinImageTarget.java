/*
 * Picasso target for a PinPage image. The bitmap is shown only while the page still has an
 * activity, a failure gives a toast, and the placeholder is set without any check before each
 * load, replacing whatever the view showed.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.kyleduo.pin.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PinImageTarget implements Target {
    final PinPage page;

    PinImageTarget(PinPage page) {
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
        page.mPinIv.setImageResource(R.drawable.img_placeholder);
    }
}
