/*
 * Web login screen that watches page navigation for the app's callback URL. When that URL appears,
 * the access and refresh tokens, token type and expiry are read from it and saved through
 * AuthManager. The current user is then fetched through UserInfoRequestCallback, which opens the
 * main screen. Any other URL goes to the base web fragment.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.fragment.base.BaseWebFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.util.KeyValue;

import java.util.HashSet;

public class LoginWebFragment extends BaseWebFragment {

    /**
     * key_url and key_method are the same keys RegisterFragment fills for BaseWebFragment; params
     * is stored as a Serializable.
     */
    public static LoginWebFragment newInstance(String url, int method, HashSet<KeyValue> params) {
        Bundle args = new Bundle();
        args.putString("key_url", url);
        args.putInt("key_method", method);
        args.putSerializable("key_params", params);
        LoginWebFragment fragment = new LoginWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consumed = false;
        if (url != null && url.startsWith("huaban://android/callback")) {
            consumed = true;
            Logger.debug("huaban://android/callback");

            // the tokens come after '#', turn them into query parameters to parse them
            url = url.replaceAll("#", "?");
            // A missing or non-numeric expires_in makes parseInt throw. That and any other parse
            // failure reach the catch, which shows a failure toast and closes the activity.
            try {
                Uri uri = Uri.parse(url);
                LoginResponse response = new LoginResponse();
                response.setAccessToken(uri.getQueryParameter("access_token"));
                response.setRefreshToken(uri.getQueryParameter("refresh_token"));
                response.setTokenType(uri.getQueryParameter("token_type"));
                response.setExpiresIn(Integer.parseInt(uri.getQueryParameter("expires_in")));
                AuthManager.saveLogin(response);

                loadUserInfo();
            } catch (Exception e) {
                showToastById(R.string.login_result_failure);
                e.printStackTrace();
                finishActivity();
            }

        } else {
            consumed = super.shouldOverrideUrlLoading(view, url);
        }

        return consumed;
    }

    final void openMainScreen() {
        Intent intent = IntentFactory.createMainIntent(activity);
        startActivity(intent);
    }

    /**
     * showBlank runs before the request. The callback moves on to the main screen on both success
     * and error.
     */
    private void loadUserInfo() {
        showBlank();
        PinApi.fetchCurrentUser(new UserInfoRequestCallback(this, this));
    }
}
