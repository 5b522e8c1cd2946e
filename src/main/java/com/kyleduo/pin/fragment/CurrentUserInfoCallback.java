package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.user.UserInfo;

class CurrentUserInfoCallback extends BaseResponseCallback<UserInfo> {
    final UserFragment fragment;

    CurrentUserInfoCallback(UserFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }


    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(UserInfo value, retrofit.Response<UserInfo> response, retrofit.Retrofit retrofit) {
        // The user must be stored before onReload, which takes no arguments, runs.
        fragment.userInfo = value;
        fragment.onReload();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<UserInfo> response) {
        fragment.showToast(msg);
    }
}
