/*
 * Delivers a board-list response to PinBoardListFragment. Boards go to onDataLoaded with the
 * append flag fixed at construction. An error becomes a toast plus finishRefresh(false), and
 * onLoadFinished runs from onFinish.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BoardList;

class BoardListRequestCallback extends BaseResponseCallback<BoardList> {

    final PinBoardListFragment fragment;
    /**
     * True when the loaded page extends the shown list, false when it replaces it; passed
     * unchanged to onDataLoaded.
     */
    final boolean append;

    BoardListRequestCallback(PinBoardListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BoardList boardList, retrofit.Response<BoardList> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(boardList.getBoards(), append);
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<BoardList> response) {
        fragment.showToast(error);
        fragment.finishRefresh(false);
    }
}
