package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ValueFilter;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * On success calls finishWithOk; on error it shows the message and the screen stays open.
 */
class AddBoardCallback2 extends BaseResponseCallback<BaseModel> {
    final AddBoardFragment fragment;

    AddBoardCallback2(AddBoardFragment fragment, ValueFilter filter) {
        super(filter);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel value, b.y<BaseModel> response2, b.z call2) {
        fragment.finishWithOk();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, b.y<BaseModel> response2) {
        fragment.showToast(msg);
    }
}
