package com.kyleduo.pin.cache;

import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.util.PrefsUtil;

/**
 * Keeps the app's client credentials and the user's tokens, stored through PrefsUtil. Every getter
 * returns "" rather than null, because the values go straight into request headers.
 */
public class AuthManager {
    // Placeholder client credentials sent in X-Client-ID; not real keys.
    private static final String CLIENT_ID = "pin_client";
    private static final String CLIENT_SECRET = "pin_secret";

    private static final String KEY_ACCESS_TOKEN = "auth_access_token";
    private static final String KEY_REFRESH_TOKEN = "auth_refresh_token";
    private static final String KEY_TOKEN_TYPE = "auth_token_type";

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    public static void saveLogin(LoginResponse response) {
        PrefsUtil.putString(KEY_ACCESS_TOKEN, response.getAccessToken());
        PrefsUtil.putString(KEY_REFRESH_TOKEN, response.getRefreshToken());
        PrefsUtil.putString(KEY_TOKEN_TYPE, response.getTokenType());
    }

    public static boolean hasAuthorization() {
        return !PrefsUtil.getString(KEY_ACCESS_TOKEN).isEmpty();
    }

    /**
     * "<token_type> <access_token>", or "" when no access token is stored.
     */
    public static String getAuthorization() {
        if (!hasAuthorization()) {
            return "";
        }
        return PrefsUtil.getString(KEY_TOKEN_TYPE) + " " + PrefsUtil.getString(KEY_ACCESS_TOKEN);
    }

    public static String getRefreshToken() {
        return PrefsUtil.getString(KEY_REFRESH_TOKEN);
    }

    /**
     * Drops the access token only; the refresh token stays for PinApi.refreshLogin.
     */
    public static void clearAuthorization() {
        PrefsUtil.remove(KEY_ACCESS_TOKEN);
    }

    public static void logout() {
        PrefsUtil.remove(KEY_ACCESS_TOKEN);
        PrefsUtil.remove(KEY_REFRESH_TOKEN);
        PrefsUtil.remove(KEY_TOKEN_TYPE);
    }
}
