/*
 * Finishes a password login. Success saves the returned tokens through AuthManager first and then
 * has the LoginFragment check the session, so the check sees them. Failure ends the fragment's
 * loading, logs out the stored user, shows the login error toast when an HTTP response exists, and
 * logs either the parsed error body or the plain message. onFinish is empty, so this callback ends
 * the fragment's loading only on the error path.
 */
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
 * Handles the password login response.
 */
class PasswordLoginCallback extends BaseResponseCallback<LoginResponse> {
    final LoginFragment fragment;

    PasswordLoginCallback(LoginFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(LoginResponse loginResponse, retrofit.Response<LoginResponse> response, retrofit.Retrofit retrofit) {
        AuthManager.saveLogin(loginResponse);
        fragment.checkSession();
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<LoginResponse> response) {
        fragment.onLoadFinished();
        UserStore.logout();
        LoginResponse errResp = null;
        // A null response leaves no HTTP answer to read, so no toast is shown and only message is
        // logged.
        if (response != null) {
            fragment.showToast(fragment.getString(R.string.login_error));
            // Parses response.errorBody().string() with Gson only for logging. A read failure or a
            // body that is no JSON object leaves errResp null, and message is logged instead.
            try {
                errResp = new Gson().fromJson(response.errorBody().string(), LoginResponse.class);
            } catch (IOException | JsonParseException e1) {
                e1.printStackTrace();
            }
        }
        if (errResp != null) {
            Logger.log(errResp.toString());
        } else {
            Logger.log(message);
        }
    }
}
