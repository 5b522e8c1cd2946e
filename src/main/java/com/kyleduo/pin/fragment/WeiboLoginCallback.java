package com.kyleduo.pin.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.LoginResponse;

import java.io.IOException;

/**
 * Handles the Weibo login request: it stores the session on success and clears it on failure.
 */
class WeiboLoginCallback extends BaseResponseCallback<LoginResponse> {

    final LoginFragment fragment;

    WeiboLoginCallback(LoginFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(LoginResponse loginResponse, retrofit.Response<LoginResponse> response, retrofit.Retrofit retrofit) {
        // The login is saved before checkSession, so the session check sees the new tokens.
        AuthManager.saveLogin(loginResponse);
        fragment.checkSession();
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<LoginResponse> response) {
        // Loading stops and the stored user is logged out before any reporting, so a failed login
        // never leaves a partial session.
        fragment.onLoadFinished();
        UserStore.logout();
        LoginResponse lr = null;
        if (response != null) {
            fragment.showToast(fragment.getString(R.string.login_error));
            // The error body is parsed only to log it. If it can't be read or is no JSON object, lr
            // stays null and the plain error text is logged.
            try {
                lr = new Gson().fromJson(response.errorBody().string(), LoginResponse.class);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        if (lr != null) {
            Logger.info(lr.toString());
        } else {
            Logger.info(error);
        }
    }
}
