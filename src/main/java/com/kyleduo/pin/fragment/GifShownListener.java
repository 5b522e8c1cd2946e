/*
 * Once a pin's GIF has loaded, hides the page's static image container so only the GIF stays
 * visible; a null container is skipped.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.views.GifView;

class GifShownListener implements GifView.OnGifLoadListener {

    final PinPage page;

    GifShownListener(PinPage page) {
        this.page = page;
    }

    @Override
    public void onLoaded() {
        Logger.info("gif shown");
        if (page.mImageContainer != null) {
            page.mImageContainer.setVisibility(View.GONE);
        }
    }
}
