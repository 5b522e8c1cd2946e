/*
 * Shows an animated image by wrapping its URL in a small HTML page and loading that page into an
 * embedded WebView, with a progress bar alongside. Each constructor calls initView, which inflates
 * the layout, binds both child views and installs a GifWebChromeClient and a GifWebViewClient,
 * both built with this view. The web view starts invisible, and callers then pass a URL to
 * loadGif. The listener and the detached flag are package-visible state; detached is set once the
 * view leaves its window.
 */
package com.kyleduo.pin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class GifView extends RelativeLayout {

    @Bind(R.id.gif_web_view)
    protected WebView mWebView;

    @Bind(R.id.gif_progress)
    protected ProgressBar mProgressBar;

    /**
     * Package-private and set only through setOnGifLoadListener, so it stays null until a caller
     * supplies one.
     */
    OnGifLoadListener listener;

    /**
     * Becomes true in onDetachedFromWindow and is never reset in this class.
     */
    boolean detached = false;
    /**
     * Field initializers run before the constructor bodies call initView, so both clients already
     * exist when initView installs them.
     */
    private WebChromeClient chromeClient = new GifWebChromeClient(this);
    private WebViewClient webViewClient = new GifWebViewClient(this);

    public GifView(Context context) {
        super(context);
        initView(null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_gif_view, this, true);
        ButterKnife.bind(this);

        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);

        // Nothing in this class makes the web view visible again.
        mWebView.setVisibility(INVISIBLE);
    }

    public void loadGif(String url) {
        // The body's max-height is the web view's measured height, or the screen height in pixels
        // while the view is still unmeasured (height 0). The float cast makes the number print
        // with a decimal, so a measured height of 600 gives "max-height:600.0;".
        String data = "<html><meta name=\"viewport\" content=\"width=device-width, minimum-scale=0.1\"><body style=\"margin: 0px; max-height:"
                + (float) (mWebView.getMeasuredHeight() == 0 ? getResources()
                .getDisplayMetrics().heightPixels : mWebView
                .getMeasuredHeight())
                + ";\"><img width=\"100%\" src=\""
                + url + "\" /></body></html>";

        mWebView.loadData(data, "text/html", null);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setOnGifLoadListener(OnGifLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public interface OnGifLoadListener {
        void onLoaded();
    }

}
