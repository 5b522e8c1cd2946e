/*
 * Handles the categories response for CategoryFragment. On success it persists the response
 * through CategoryStore, replaces the fragment's categories and refreshes the adapter, and on
 * error it shows the status message. On finish it ends loading and stops the swipe refresh
 * spinner.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.response.CategoriesResponse;

class CategoryCallback extends BaseResponseCallback<CategoriesResponse> {

    final CategoryFragment fragment;

    CategoryCallback(CategoryFragment fragment, ErrorHandler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.onLoadFinished();
        // The swipe layout and adapter may be null if the views are not bound when the response
        // arrives; then only the loading state and data are updated.
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(CategoriesResponse categoriesResponse, retrofit.Response<CategoriesResponse> response, retrofit.Retrofit retrofit) {
        CategoryStore.saveCategories(categoriesResponse);
        // The list is replaced rather than merged, so a refresh drops categories the server no
        // longer returns.
        fragment.categories = categoriesResponse.getCategories();
        if (fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int statusCode, String statusMessage, Throwable error, retrofit.Response<CategoriesResponse> response) {
        fragment.showError(statusMessage);
    }
}
