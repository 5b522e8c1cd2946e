/*
 * Fetches the current user once per intent and passes it to UserStore.saveUserInfo, but only on
 * success. Errors and completion do nothing, so a failed refresh leaves UserStore untouched.
 */
package com.kyleduo.pin.service;

import android.app.IntentService;
import android.content.Intent;

import retrofit.Response;
import retrofit.Retrofit;

import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.user.UserInfo;

/**
 * Fetches the logged-in user and stores it in UserStore, for when login succeeded but the user
 * info could not be loaded.
 */
public class RefreshUserInfoService extends IntentService {

    public RefreshUserInfoService() {
        super("RefreshUserInfoService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PinApi.fetchCurrentUser(new RefreshUserInfoCallback());
    }

    /**
     * Static, so the pending request holds no reference to the service, which stops itself once
     * onHandleIntent returns.
     */
    private static class RefreshUserInfoCallback extends BaseResponseCallback<UserInfo> {

        RefreshUserInfoCallback() {
            super(null);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(UserInfo item, Response<UserInfo> response, Retrofit retrofit) {
            UserStore.saveUserInfo(item);
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable error, Response<UserInfo> response) {
        }
    }
}
