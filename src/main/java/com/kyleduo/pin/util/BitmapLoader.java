package com.kyleduo.pin.util;

import android.graphics.Bitmap;

public class BitmapLoader {

    /**
     * Receives a decoded bitmap together with the tag of the request it answers.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap, Object extra);
    }
}
