package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BoardList;

/**
 * Hands a board page to PinBoardListFragment.
 */
class BoardListRequestCallback extends BaseResponseCallback<BoardList> {

    final PinBoardListFragment fragment;
    final boolean refresh;

    BoardListRequestCallback(PinBoardListFragment fragment, ErrorHandler userNotify, boolean append) {
        super(userNotify);
        this.fragment = fragment;
        // The field keeps the caller's append flag unchanged and passes it to onDataLoaded.
        this.refresh = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BoardList response, retrofit.Response<BoardList> httpResponse, retrofit.Retrofit call) {
        fragment.onDataLoaded(response.getBoards(), refresh);
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<BoardList> response) {
        // On error the refresh ends with false, and the existing list is left in place.
        fragment.showToast(error);
        fragment.finishRefresh(false);
    }
}
