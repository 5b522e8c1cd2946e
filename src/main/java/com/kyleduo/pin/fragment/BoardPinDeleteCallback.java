/*
 * Receives the result of a pin delete request from a board's pin list. On success it shows a
 * deleted toast and reloads the list, and on error it shows the server's status message. In every
 * case onFinish ends the fragment's loading state.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.R;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BaseModel;

class BoardPinDeleteCallback extends BaseResponseCallback<BaseModel> {

    final BoardPinListFragment fragment;

    BoardPinDeleteCallback(BoardPinListFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BaseModel baseModel, retrofit.Response<BaseModel> response, retrofit.Retrofit retrofit) {
        fragment.showToastById(R.string.deleted);
        // Requests from seq 0 without appending, so the refreshed first page replaces the cached
        // pins instead of the deleted item being removed locally.
        fragment.requestPins(false, 0L);
    }

    @Override
    public void onError(int statusCode, String statusMessage, Throwable error, retrofit.Response<BaseModel> response) {
        fragment.showError(statusMessage);
    }
}
