// Stand-in for the analytics SDK (not served by any registry): there is no analytics service here, so
// every event is dropped.
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;

public class AVAnalytics {
    public static void trackAppOpened(Intent intent) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onError(Context context, String message) {
    }

    public static void onFragmentStart(String name) {
    }

    public static void onFragmentEnd(String name) {
    }
}
