/*
 * Handles the change-password response for ChangePasswordFragment. An error only shows the server
 * message as a toast. Success signs the user out, opens the login screen and finishes the current
 * activity, and onFinish hands back to the fragment to end its loading state.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.ui.LoginAndRegisterActivity;

class ChangePasswordRequestCallback
  extends BaseResponseCallback<BaseModel>
{
  final ChangePasswordFragment fragment;
  
  ChangePasswordRequestCallback(ChangePasswordFragment fragment, ErrorHandler handler)
  {
    super(handler);
    this.fragment = fragment;
  }
  
  @Override
  public void onFinish()
  {
    this.fragment.onLoadFinished();
  }
  
  @Override
  public void onError(int code, String message, Throwable throwable, retrofit.Response<BaseModel> response)
  {
    this.fragment.showToast(message);
  }
  
  @Override
  public void onSuccess(BaseModel model, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit)
  {
    this.fragment.showToast("Password has changed.");
    // Logout runs before the login screen is opened and the activity finished, so the stored user
    // is already cleared when that screen starts.
    UserStore.logout();
    this.fragment.openActivity(LoginAndRegisterActivity.class);
    this.fragment.finishActivity();
  }
}
