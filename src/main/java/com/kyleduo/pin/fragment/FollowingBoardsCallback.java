package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.FollowingBoardsResponse;

/**
 * Routes a followed-boards response back into FollowingBoardsFragment, which also serves as the
 * error handler.
 */
class FollowingBoardsCallback extends BaseResponseCallback<FollowingBoardsResponse> {
    final FollowingBoardsFragment fragment;
    final boolean loadMore;

    FollowingBoardsCallback(FollowingBoardsFragment fragment, ErrorHandler handler, boolean loadMore) {
        super(handler);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(FollowingBoardsResponse boardsResponse, retrofit.Response<FollowingBoardsResponse> response, retrofit.Retrofit retrofit) {
        fragment.onDataLoaded(boardsResponse.getBoards(), loadMore);
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<FollowingBoardsResponse> response) {
        fragment.showToast(message);
        // A failed load-more page is asked for again by the next load-more.
        if (loadMore) {
            fragment.pageIndex--;
        }
        fragment.finishRefresh(true);
    }
}
