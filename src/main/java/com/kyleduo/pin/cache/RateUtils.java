package com.kyleduo.pin.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kyleduo.pin.PApplication;

/**
 * Opens the app's page in an app market, or in the browser when no market is installed.
 */
public class RateUtils {

    private static Intent createMarketIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PApplication.getInstance().getPackageName()));
    }

    public static boolean isMarketAvailable() {
        return createMarketIntent().resolveActivity(PApplication.getInstance().getPackageManager()) != null;
    }

    public static void rateInMarket(Activity activity) {
        // Starts the intent without checking it; call isMarketAvailable first, since an intent
        // that resolves to no activity makes startActivity throw.
        activity.startActivity(createMarketIntent());
    }

    public static void rateInBrowser(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
