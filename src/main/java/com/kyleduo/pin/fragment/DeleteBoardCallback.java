/*
 * Handles the server's reply to a deletion started by UserBoardListFragment.deleteBoard. On
 * success it shows the deleted message and reloads the boards from the start. On error it shows
 * the server's message. onFinish returns control to the fragment's onLoadFinished.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.R;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

class DeleteBoardCallback extends BaseResponseCallback<BaseModel> {
    final UserBoardListFragment fragment;

    DeleteBoardCallback(UserBoardListFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel data, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.showToastById(R.string.deleted);
        // Passing more=false and cursor 0 refetches from the first page instead of removing the
        // row locally, so the list matches the server after deletion.
        fragment.loadBoards(false, 0);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<BaseModel> response) {
        fragment.showToast(errMsg);
    }
}
