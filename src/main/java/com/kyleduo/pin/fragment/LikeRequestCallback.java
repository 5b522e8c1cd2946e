/*
 * Applies a like request's outcome to a PinPage: it sets the pin's liked flag and tells any
 * registered listener, then onFinish reloads the page data.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.LikeResultInfoResponse;

class LikeRequestCallback extends BaseResponseCallback<LikeResultInfoResponse> {
    final PinPage page;

    LikeRequestCallback(PinPage page, ErrorHandler handler) {
        super(handler);
        this.page = page;
    }

    @Override
    public void onFinish() {
        page.onLoadFinished();
        page.initData();
    }

    @Override
    public void onSuccess(LikeResultInfoResponse likeResult, retrofit.Response<LikeResultInfoResponse> response, retrofit.Retrofit retrofit) {
        // Non-null result info means liked and null means not liked; the listener gets the stored
        // count plus or minus one, e.g. 12 becomes 13 or 11.
        boolean liked = likeResult.getLikeResultInfo() != null;
        page.pinInfo.setLiked(liked);
        if (page.likeListener != null) {
            page.likeListener.onLikeChanged(page, liked,
                    liked ? page.pinInfo.getLikeCount() + 1L : page.pinInfo.getLikeCount() - 1L);
        }
    }

    @Override
    public void onError(int errorCode, String error, Throwable t, retrofit.Response<LikeResultInfoResponse> response) {
        page.showToast(error);
    }
}
