/*
 * Receives a page of boards for the repin screen and hands them to onBoardsLoaded, either
 * appending or replacing. If the fragment's boardAdded flag is set, it then scrolls to the end
 * after a short delay. On error it shows the server's message and ends the refresh.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.BoardList;

class RepinBoardListCallback extends BaseResponseCallback<BoardList> {
    final RepinFragment fragment;
    final boolean append;

    RepinBoardListCallback(RepinFragment fragment, ErrorHandler handler, boolean append) {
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
        fragment.onBoardsLoaded(data.getBoards(), append);

        if (fragment.boardAdded) {
            // scroll to bottom;
            fragment.mRecyclerView.postDelayed(new ScrollToBottomRunnable(this), 200);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable, retrofit.Response<BoardList> response) {
        fragment.showToast(errMsg);
        fragment.finishRefresh(true);
    }
}
