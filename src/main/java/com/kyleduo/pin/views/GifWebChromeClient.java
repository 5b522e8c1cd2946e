/*
 * Shows GifView's progress bar while the WebView reports progress from 0 to 99, and sets it to
 * GONE at 100 or any value outside that range. Visibility is only written when it differs from the
 * current one.
 */
package com.kyleduo.pin.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GifWebChromeClient extends WebChromeClient {
    final GifView gifView;

    GifWebChromeClient(GifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 0 && newProgress < 100) {
            if (gifView.mProgressBar.getVisibility() != View.VISIBLE) {
                gifView.mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (gifView.mProgressBar.getVisibility() != View.GONE) {
                gifView.mProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
