/*
 * Static helpers that read and write one private SharedPreferences file named pin, which is
 * fetched through the application instance on every call. Each setter opens an editor, writes one
 * key and commits synchronously on the calling thread. Getters without a default fall back to an
 * empty string, false or 0.
 */
package com.kyleduo.pin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kyleduo.pin.PApplication;

@SuppressLint("CommitPrefEdits")
public class PrefsUtil {

    //preferences文件
    private static final String PREFS_NAME = "pin";

    private static Context getContext() {
        return PApplication.getInstance();
    }

    private static SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit blocks until the write is done; its boolean result is ignored, so a failed write goes
     * unreported.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 返回一个字符串，如果key对应的值为空串（取默认值），则返回空字符串。
     */
    public static String getString(String key) {
        // Never returns null: a missing key or a null result both come back as the empty string.
        String s = getPrefs().getString(key, "");
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reading a key that was stored with a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(String key) {
        return getLong(key, 0l);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void remove(String key) {
        // Null or empty keys are skipped and never reach the editor.
        if (key != null && !key.isEmpty()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.remove(key);
            editor.commit();
        }
    }
}
