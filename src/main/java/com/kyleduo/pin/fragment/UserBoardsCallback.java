/*
 * Delivers a cursor page of a user's boards to UserBoardListFragment through onDataLoaded, with
 * the request's append flag. On error it shows the server's message and ends the refresh. The
 * fragment keeps no page counter, so nothing is rolled back here.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BoardList;

class UserBoardsCallback extends BaseResponseCallback<BoardList> {
    final UserBoardListFragment fragment;
    final boolean append;

    UserBoardsCallback(UserBoardListFragment fragment, ErrorHandler handler, boolean append) {
        super(handler);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(BoardList data, retrofit.Response<BoardList> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(data.getBoards(), append);
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<BoardList> response) {
        fragment.showToast(errMsg);
        // Ending the refresh on failure stops the refresh state even though no boards arrived.
        fragment.finishRefresh(true);
    }
}
