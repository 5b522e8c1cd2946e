/*
 * Web page fragment that shows the disclaimer page and records the disclaimer as shown once the
 * page-finished hook fires.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.kyleduo.pin.cache.DisclaimerHelper;

public class DisclaimerFragment
  extends WebPinFragment
{
  public static DisclaimerFragment newInstance()
  {
    Bundle args = new Bundle();
    args.putString("key_url", "http://app.example/disclaimer.php");
    args.putInt("key_method", 0);
    DisclaimerFragment fragment = new DisclaimerFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  protected void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // Marked in the page-finished hook rather than at creation, so merely opening the fragment
    // does not record the disclaimer.
    DisclaimerHelper.markDisclaimerShown();
  }
}
