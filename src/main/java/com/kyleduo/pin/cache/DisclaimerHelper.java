/*
 * Reads and sets two persistent booleans through PrefsUtil and launches DisclaimerActivity.
 * Nothing here clears a flag, so once marked, each flag stays set.
 */
package com.kyleduo.pin.cache;

import android.app.Activity;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.ui.DisclaimerActivity;
import com.kyleduo.pin.util.PrefsUtil;

/**
 * One-time flags for the disclaimer and the "pin from web" hint, kept in the preferences.
 */
public class DisclaimerHelper {
    private static final String KEY_DISCLAIMER_SHOWN = "disclaimer_shown";
    private static final String KEY_WEB_PIN_ALERT_SHOWN = "web_pin_alert_shown";

    public static boolean hasShownDisclaimer() {
        return PrefsUtil.getBoolean(KEY_DISCLAIMER_SHOWN);
    }

    public static void markDisclaimerShown() {
        PrefsUtil.putBoolean(KEY_DISCLAIMER_SHOWN, true);
    }

    public static boolean hasShownWebPinAlert() {
        return PrefsUtil.getBoolean(KEY_WEB_PIN_ALERT_SHOWN);
    }

    public static void markWebPinAlertShown() {
        PrefsUtil.putBoolean(KEY_WEB_PIN_ALERT_SHOWN, true);
    }

    /**
     * Only starts the screen; marking the flag is left to markDisclaimerShown, so the caller
     * decides when the disclaimer counts as shown.
     */
    public static void showDisclaimer(Activity activity) {
        activity.startActivity(IntentFactory.createIntent(activity, DisclaimerActivity.class));
    }
}
