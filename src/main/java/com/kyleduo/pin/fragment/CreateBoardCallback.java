/*
 * Relays the outcome of the board-creation request to the AddBoardFragment it was built with,
 * through that fragment's methods.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * On success calls finishWithOk; on error it shows the message and the screen stays open.
 */
class CreateBoardCallback extends BaseResponseCallback<BaseModel> {
    final AddBoardFragment fragment;

    CreateBoardCallback(AddBoardFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Hands the end of the request to the fragment's onLoadFinished, kept apart from the
        // success and error handlers below.
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel value, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.finishWithOk();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<BaseModel> response) {
        fragment.showToast(msg);
    }
}
