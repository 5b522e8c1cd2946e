package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.FollowingBoardsResponse;

/**
 * Routes a followed-boards response back into FollowingBoardsFragment, which also serves as the
 * value filter.
 */
class FollowingBoardsCallback extends BaseResponseCallback<FollowingBoardsResponse> {
    final FollowingBoardsFragment fragment;
    final boolean refresh;

    FollowingBoardsCallback(FollowingBoardsFragment fragment, ErrorHandler valueFilter, boolean refresh) {
        super(valueFilter);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(FollowingBoardsResponse pinList, retrofit.Response<FollowingBoardsResponse> response, retrofit.Retrofit call) {
        fragment.onDataLoaded(pinList.getBoards(), refresh);
    }

    @Override
    public void onError(int count, String message, Throwable e, retrofit.Response<FollowingBoardsResponse> response) {
        fragment.showToast(message);
        // refresh holds the load-more flag: a failed page is asked for again by the next load-more.
        if (refresh) {
            fragment.pageIndex--;
        }
        fragment.finishRefresh(true);
    }
}
