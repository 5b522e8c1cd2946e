/*
 * Result handler for the login refresh started by BaseFragment.refreshAuthorization. On success it
 * toasts, saves the new login through AuthManager and then calls onLoginRefreshed, so initData
 * runs with the saved login in place. On error it toasts the server message.
 */
package com.kyleduo.pin.fragment.base;

import retrofit.Response;
import retrofit.Retrofit;

import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.LoginResponse;

/**
 * Completes a forced re-login. onFinish ends the loading shown by refreshAuthorization.
 */
class RefreshLoginCallback extends BaseResponseCallback<LoginResponse> {

  final BaseFragment fragment;

  RefreshLoginCallback(BaseFragment fragment, ErrorHandler handler) {
    super(handler);
    this.fragment = fragment;
  }

  @Override public void onFinish() {
    fragment.onLoadFinished();
  }

  @Override
  public void onSuccess(LoginResponse response, Response<LoginResponse> httpResponse, Retrofit retrofit) {
    fragment.showToast("身份认证成功");
    AuthManager.saveLogin(response);
    fragment.onLoginRefreshed();
  }

  @Override
  public void onError(int errCode, String errMsg, Throwable t, Response<LoginResponse> httpResponse) {
    fragment.showToast("刷新验证信息失败：" + errMsg);
  }
}
