/*
 * Sends messages under one tag at verbose, debug, info or error level.
 */
package com.kyleduo.pin.base.log;

import android.util.Log;

/**
 * Static logging over android.util.Log with one tag.
 */
public class Logger {
    private static final String TAG = "pin";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }
}
