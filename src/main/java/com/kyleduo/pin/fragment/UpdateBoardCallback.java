package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * Handles the result of saving an edited board. Success finishes through finishWithOk; an error
 * shows the server message and keeps the screen open.
 */
class UpdateBoardCallback extends BaseResponseCallback<BaseModel> {
    final AddBoardFragment fragment;

    UpdateBoardCallback(AddBoardFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel data, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.finishWithOk();
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<BaseModel> response) {
        fragment.showToast(errMsg);
    }
}
