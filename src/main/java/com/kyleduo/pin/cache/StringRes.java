/*
 * Looks up a string resource through the application instance, so callers need no Context.
 */
package com.kyleduo.pin.cache;

import com.kyleduo.pin.PApplication;

public class StringRes {

    public static String getString(int resId) {
        return PApplication.getInstance().getString(resId);
    }
}
