/*
 * Supplies one default-configured Gson, reused by every caller of getGson.
 */
package com.kyleduo.pin.cache;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
