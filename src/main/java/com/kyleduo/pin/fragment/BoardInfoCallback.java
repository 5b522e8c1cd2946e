package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.BoardInfoResponse;

class BoardInfoCallback extends BaseResponseCallback<BoardInfoResponse> {
    final BoardPinListFragment fragment;

    BoardInfoCallback(BoardPinListFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Loading is hidden in onFinish rather than in either outcome handler.
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(BoardInfoResponse value, retrofit.Response<BoardInfoResponse> response,
                          retrofit.Retrofit retrofit) {
        // Set first, because the two calls that follow take no arguments and must find the new
        // board already on the fragment.
        fragment.boardInfo = value.getBoardInfo();
        fragment.hideFollowButtonIfOwner();
        fragment.bindBoardInfo();
    }

    @Override
    public void onError(int code, String msg, Throwable throwable, retrofit.Response<BoardInfoResponse>
            response) {
        fragment.showToast(msg);
    }
}
