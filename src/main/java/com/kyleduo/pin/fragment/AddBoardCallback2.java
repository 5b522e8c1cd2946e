package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * On success calls finishWithOk; on error it shows the message and the screen stays open.
 */
class AddBoardCallback2 extends BaseResponseCallback<BaseModel> {
    final AddBoardFragment fragment;

    AddBoardCallback2(AddBoardFragment fragment, ErrorHandler filter) {
        super(filter);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel value, retrofit.Response<BaseModel> response2, retrofit.Retrofit call2) {
        fragment.finishWithOk();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<BaseModel> response2) {
        fragment.showToast(msg);
    }
}
