/*
 * Handles AddBoardFragment's category request. On success the categories are stored in
 * CategoryStore, handed to the fragment and used to select the board's category. On error a toast
 * appears and the activity closes. onFinish always tells the fragment that loading is over.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.CategoriesResponse;

class CategoriesCallback extends BaseResponseCallback<CategoriesResponse> {
    final AddBoardFragment fragment;

    CategoriesCallback(AddBoardFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
    }

    @Override
    public void onSuccess(CategoriesResponse categoriesResponse, retrofit.Response<CategoriesResponse> response, retrofit.Retrofit retrofit) {
        // The categories are saved to the store before the fragment's field is set and
        // selectBoardCategory reads them.
        CategoryStore.saveCategories(categoriesResponse);
        fragment.categories = categoriesResponse.getCategories();
        fragment.selectBoardCategory();
    }

    @Override
    public void onError(int errorCode, String message, Throwable e, retrofit.Response<CategoriesResponse> response) {
        // An error leaves the fragment with no categories, so after the message the activity is
        // finished.
        fragment.showToast(message);
        fragment.finishActivity();
    }
}
