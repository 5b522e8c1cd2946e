/*
 * Shows a page in a WebView, driven by a URL, a method and a set of key/value params read from the
 * arguments bundle. After resume, a LoadUrlRunnable posted 500 ms later calls loadInitialUrl. That
 * method either loads a GET URL with the params appended as query parameters or posts the params
 * as a form-encoded body. Two inner clients forward WebView events to protected hooks that
 * subclasses override; the default hooks drive the progress bar, copy the page title to the
 * toolbar and show JavaScript alerts as a dialog. Back steps through web history first, and a long
 * press on an image offers to repin it.
 */
package com.kyleduo.pin.fragment.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.util.KeyValue;

import java.util.HashSet;

public class BaseWebFragment extends BaseFragment {

  /**
   * Set in parseArguments from key_url, key_method and key_params; method 0 means GET with query
   * params, 1 means POST, and any other value loads nothing.
   */
  private String url;
  private HashSet<KeyValue> params;
  private int method;

  @Bind(R.id.web_view)
  protected WebView mWebView;
  @Bind(R.id.web_progress)
  protected ProgressBar mProgressBar;


  /**
   * Created in initViews; the CookieSyncManager.getInstance() call in onResume relies on that
   * createInstance call having run first.
   */
  private CookieSyncManager cookieManager;

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_base_web;
  }

  @Override
  protected void initViews() {
    super.initViews();
    cookieManager = CookieSyncManager.createInstance(getActivity());
    // A max of 100 matches the 10..100 range that updateProgress writes.
    mProgressBar.setMax(100);

    mWebView.setWebViewClient(new BaseWebViewClient());
    mWebView.setWebChromeClient(new BaseWebChromeClient());

    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    // Pages are always fetched from the network rather than from the WebView cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    mWebView.setOnLongClickListener(new WebLongClickListener(this));

    // Subclasses get the WebView here, after the clients and settings above are in place, so their
    // own changes override these defaults.
    onWebViewReady(mWebView);
    setHasOptionsMenu(true);
  }

  @Override
  protected void parseArguments(Bundle bundle) {
    super.parseArguments(bundle);
    url = bundle.getString("key_url");
    method = bundle.getInt("key_method", 0);
    // params is null when key_params is absent; appendParams and encodeParams both accept null.
    params = (HashSet<KeyValue>) bundle.getSerializable("key_params");
  }

  protected void onWebViewReady(WebView webView) {

  }

  @Override protected int getHomeIndicatorRes() {
    return R.drawable.icon_close;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_web, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consume = false;
    // Opens the page currently shown, not the initial url, in an outside app; an empty current URL
    // does nothing.
    if (item.getItemId() == R.id.menu_web_open) {
      openExternal(mWebView.getUrl());
      consume = true;
    } else {
      consume = super.onOptionsItemSelected(item);
    }
    return consume;
  }

  // long click image to open activity
  boolean handleLongClick() {
    boolean consumed = false;
    if (mWebView != null) {
      WebView.HitTestResult result = mWebView.getHitTestResult();
      Logger.log(result.getType() + " " + result.getExtra());

      // Only image hits are handled, and the image source goes with the page URL to the repin
      // dialog; returning false for other hits or empty strings lets the WebView's own long-press
      // handling run.
      if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
          result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        String src = result.getExtra();
        String link = mWebView.getUrl();
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(link)) {
          // empty, nothing
        } else {
          Logger.log("url: " + src + "  link: " + link);
          showPinFromWebDialog(src, link);
          consumed = true;
        }
      }
    }

    return consumed;
  }

  private void showPinFromWebDialog(String src, String ref) {
    // A logged-out user gets a toast and the login screen instead of the dialog; the dialog's
    // positive button hands src and ref to OpenLinkDialogListener.
    if (!UserStore.isLoggedIn()) {
      showToastById(R.string.operation_need_login);
      UserStore.startLogin(activity);
    } else {
      new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
          .title(R.string.dialog_title_confirm)
          .content(R.string.pin_from_web_confirm_content)
          .positiveText(R.string.dialog_yes)
          .onPositive(new OpenLinkDialogListener(this, src, ref))
          .negativeText(R.string.dialog_negative)
          .build()
          .show();
    }
  }

  private void openExternal(String url) {
    if (!TextUtils.isEmpty(url)) {
      Intent intent = IntentFactory.createViewUrlIntent(url);
      startActivity(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The delayed load is posted only while active, and the flag stays false after a pause, so
    // returning to the fragment does not reload the page.
    CookieSyncManager.getInstance().startSync();
    if (isActive()) {
      postDelayed(new LoadUrlRunnable(this), 500L);
    }
  }

  private void goBackInWeb() {
    // goBack only starts the step, so the title shown comes from the item before the current one
    // in a copy of the history taken first.
    WebBackForwardList forwardList = mWebView.copyBackForwardList();
    mWebView.goBack();
    setTitle(forwardList.getItemAtIndex(forwardList.getCurrentIndex() - 1).getTitle());
  }

  @Override
  public boolean onBackPressed() {
    // canGoBack guarantees a history item before the current one, which goBackInWeb reads at index
    // current - 1.
    if (mWebView.canGoBack()) {
      goBackInWeb();

      return true;
    }
    return super.onBackPressed();
  }

  final void loadInitialUrl() {
    if (url != null) {
      if (method == 0) {
        loadUrl(appendParams(Uri.parse(url), params).toString());
      } else if (method == 1) {
        postUrl(url, encodeParams(params));
      }
    }
  }

  private Uri appendParams(Uri uri, HashSet<KeyValue> params) {
    // Null or empty params return the uri unchanged; HashSet iteration gives the query parameters
    // no fixed order.
    if (uri == null || params == null || params.size() == 0) {
      return uri;
    }
    Uri.Builder builder = uri.buildUpon();
    for (KeyValue kv : params) {
      builder.appendQueryParameter(kv.getKey(), kv.getValue());
    }
    uri = builder.build();
    return uri;
  }

  private byte[] encodeParams(HashSet<KeyValue> params) {
    // Null or empty params post an empty body. Uri.encode output is ASCII, so getBytes gives the
    // same bytes under any default charset.
    if (params == null || params.size() == 0) {
      return new byte[0];
    }
    StringBuilder sb = new StringBuilder();
    for (KeyValue kv : params) {
      // Example: {a=1, b=x y} gives "a=1&b=x%20y&" or "b=x%20y&a=1&", with a trailing ampersand.
      sb.append(Uri.encode(kv.getKey())).append("=").append(Uri.encode(kv.getValue())).append("&");
    }
    return sb.toString().getBytes();
  }

  protected void postUrl(String url, byte[] params) {
    mWebView.postUrl(url, params);
  }

  protected void postUrlString(String url, String params) {
    // A null string posts a null body rather than an empty one.
    postUrl(url, params == null ? null : params.getBytes());
  }

  protected void loadUrl(String url) {
    loadUrlSafe(url);
  }

  public void reload() {
    mWebView.reload();
  }

  protected void loadUrlSafe(String url) {
    // Null URLs are skipped; both loadUrl and the GET branch of loadInitialUrl end here.
    if (url != null) {
      mWebView.loadUrl(url);
    }
  }

  /**
   * Forwards each callback to the fragment's same-named method so subclasses can hook in without
   * replacing the client.
   */
  private class BaseWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return BaseWebFragment.this.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      BaseWebFragment.this.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      BaseWebFragment.this.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      BaseWebFragment.this.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
      BaseWebFragment.this.onFormResubmission(view, dontResend, resend);
    }
  }

  public void showProgress() {
    // Starts at 10 so the bar shows some progress from the first moment; nothing happens once the
    // fragment has no activity.
    if (activity != null) {
      mProgressBar.setProgress(10);
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  private void updateProgress(int percent) {
    if (activity == null || mProgressBar == null) {
      return;
    }
    if (!mProgressBar.isShown()) {
      showProgress();
    }
    // map 0..100 onto 10..100
    int barPercent = (int) (percent * 0.9 + 10);

    // Example: percent 50 gives 55. Only percent 100 reaches exactly 100 and hides the bar, since
    // 99 maps to 99.1, which truncates to 99.
    mProgressBar.setProgress(barPercent);
    if (barPercent == 100) {
      hideProgress();
    }
  }

  public void hideProgress() {
    if (activity == null) {
      return;
    }
    if (mProgressBar.isShown()) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  protected void onFormResubmission(WebView view, Message dontResend, Message resend) {

  }

  protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

  }

  protected void onPageFinished(WebView view, String url) {

  }

  protected void onPageStarted(WebView view, String url, Bitmap favicon) {

  }

  protected boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning false lets the WebView load http and https URLs itself, in any letter case; a null
    // URL or any other scheme, such as tel: or mailto:, returns true, and this default does
    // nothing else with it.
    if (url != null) {
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();
      if (scheme != null && (TextUtils.equals(scheme.toLowerCase(), "http")
          || TextUtils.equals(scheme.toLowerCase(), "https"))) {
        return false;
      }
    }

    return true;
  }

  /**
   * Forwards chrome callbacks to the fragment's same-named methods, as the client above does.
   */
  private class BaseWebChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
      BaseWebFragment.this.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      BaseWebFragment.this.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      return BaseWebFragment.this.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      return BaseWebFragment.this.onJsPrompt(view, url, message, defaultValue, result);
    }
  }

  protected boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    // False keeps the WebView's default prompt handling.
    return false;
  }

  protected boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // The dialog cannot be dismissed by back or by an outside touch, so the JsResult is settled
    // only by one of its two buttons.
    com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
        .title((CharSequence) getString(R.string.web_alert_title))
        .content(message)
        .positiveText(R.string.web_alert_bt_pos)
        .onPositive(new ConfirmJsResultListener(this, result))
        .negativeText(R.string.web_alert_bt_neg)
        .onNegative(new CancelJsResultListener(this, result))
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .build();

    dialog.show();
    // intercept dialog event, so confirm or cancel by yourself.
    return true;
  }

  protected void onProgressChanged(WebView view, int newProgress) {
    // The WebView's 0..100 progress goes through updateProgress, which also shows and hides the
    // bar.
    updateProgress(newProgress);
  }

  protected void onReceivedTitle(WebView view, String title) {
    setTitle(title);
  }


}
