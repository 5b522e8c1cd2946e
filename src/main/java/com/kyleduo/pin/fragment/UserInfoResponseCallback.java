package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.UserInfoResponse;

class UserInfoResponseCallback extends BaseResponseCallback<UserInfoResponse> {
    final UserFragment fragment;

    UserInfoResponseCallback(UserFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(UserInfoResponse value, retrofit.Response<UserInfoResponse> response,
                          retrofit.Retrofit retrofit) {
        fragment.userInfo = value.getUserInfo();
        // The options menu is invalidated so it is rebuilt once the user is known.
        fragment.getActivity().invalidateOptionsMenu();
        fragment.onReload();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<UserInfoResponse>
            response) {
        fragment.showToast(msg);
    }
}
