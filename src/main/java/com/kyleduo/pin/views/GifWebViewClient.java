/*
 * When a page finishes loading, reveals GifView's web view, then calls onLoaded on its listener
 * only if a listener is set and the view is not detached.
 */
package com.kyleduo.pin.views;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GifWebViewClient extends WebViewClient {
    final GifView gifView;

    GifWebViewClient(GifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        gifView.mWebView.setVisibility(View.VISIBLE);
        if (gifView.listener != null && gifView.detached == false) {
            gifView.listener.onLoaded();
        }
    }
}
