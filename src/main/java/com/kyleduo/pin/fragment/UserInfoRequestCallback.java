/*
 * Finishes a web login once the current user has been fetched. On success the user info is stored,
 * a success toast is shown and the main screen opens. On error the same toast and main screen
 * follow, and a refresh-user-info service is started from the fragment's activity.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.user.UserInfo;

class UserInfoRequestCallback extends BaseResponseCallback<UserInfo> {

    final LoginWebFragment fragment;

    UserInfoRequestCallback(LoginWebFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(UserInfo response, retrofit.Response<UserInfo> httpResponse, retrofit.Retrofit retrofit) {
        UserStore.saveUserInfo(response);
        fragment.showToastById(R.string.login_result_success);
        fragment.openMainScreen();
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<UserInfo> response) {
        fragment.showToastById(R.string.login_result_success);
        // The service is started through fragment.activity, so this path needs the fragment to
        // still have its activity.
        Intent intent = IntentFactory.createRefreshUserInfoIntent(fragment.activity);
        fragment.activity.startService(intent);
        fragment.openMainScreen();
    }
}
