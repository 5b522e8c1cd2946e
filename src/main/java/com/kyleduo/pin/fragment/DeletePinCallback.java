package com.kyleduo.pin.fragment;

import com.kyleduo.pin.R;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

class DeletePinCallback extends BaseResponseCallback<BaseModel> {
    final UserPinListFragment fragment;

    DeletePinCallback(UserPinListFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel value, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.showToastById(R.string.deleted);
        // The list is reloaded through a non-appending request with 0L as the second argument,
        // rather than removing the row locally.
        fragment.requestPins(false, 0L);
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<BaseModel> response) {
        fragment.showToast(msg);
    }
}
