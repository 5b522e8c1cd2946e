/*
 * Completes login in LoginFragment once user info is fetched. Success saves the info to UserStore,
 * shows the login-success toast and closes the activity. On error the same toast is shown, a
 * refresh-user-info service is started, and the activity still closes.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.user.UserInfo;

class UserInfoCallback extends BaseResponseCallback<UserInfo> {
    final LoginFragment fragment;

    UserInfoCallback(LoginFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The fragment is told loading finished after both success and error.
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(UserInfo userInfo, retrofit.Response<UserInfo> response, retrofit.Retrofit retrofit) {
        UserStore.saveUserInfo(userInfo);
        fragment.showToastById(R.string.login_result_success);
        fragment.finishActivity();
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<UserInfo> response) {
        fragment.showToastById(R.string.login_result_success);
        // The service is started through the fragment's activity, so that activity must be
        // non-null when an error arrives.
        Intent intent = IntentFactory.createRefreshUserInfoIntent(fragment.activity);
        fragment.activity.startService(intent);
        fragment.finishActivity();
    }
}
