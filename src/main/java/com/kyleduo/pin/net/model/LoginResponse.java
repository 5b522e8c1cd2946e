/*
 * Holds a login's token pair, token type and lifetime, filled by Gson from JSON or through the
 * setters, and handed to AuthManager.saveLogin by the login callbacks.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth token answer. The web login builds one by hand from its callback URL.
 */
public class LoginResponse extends BaseModel {
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Lifetime of the access token in seconds; 0 when absent.
     */
    @Expose
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * Leaves out both tokens and prints only err, msg, token_type and expires_in, so the error
     * logging in the login callbacks never writes a token to the log.
     */
    @Override
    public String toString() {
        return "LoginResponse{err=" + getErrCode() + ", msg=" + getErrMsg()
                + ", token_type=" + tokenType + ", expires_in=" + expiresIn + "}";
    }
}
