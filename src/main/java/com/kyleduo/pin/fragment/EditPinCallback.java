package com.kyleduo.pin.fragment;

import android.app.Activity;

import com.kyleduo.pin.R;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

/**
 * Handles the result of saving a pin edit.
 */
class EditPinCallback extends BaseResponseCallback<BaseModel> {
    final RepinFragment fragment;

    EditPinCallback(RepinFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel data, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.showToastById(R.string.edit_result_success);
        // RESULT_OK has to be set before finishing, or the caller never sees it.
        // The pin list reloads only on RESULT_OK.
        fragment.activity.setResult(Activity.RESULT_OK);
        fragment.finishActivity();
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<BaseModel> response) {
        // The server's error text is shown as is, and the screen stays open.
        fragment.showToast(errMsg);
    }
}
