/*
 * Routes an explore-followers response into ExploreFollowersFragment. The followers list goes to
 * onDataLoaded, an error shows a toast and calls setLoadMoreState(true), and onFinish ends the
 * fragment's loading state.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.ExploreInfo;

class ExploreFollowersRequestCallback
  extends BaseResponseCallback<ExploreInfo>
{
  final ExploreFollowersFragment fragment;
  /**
   * Fixed when the request is built, so overlapping requests each report the mode they were
   * started with.
   */
  final boolean loadMore;
  
  ExploreFollowersRequestCallback(ExploreFollowersFragment fragment, ErrorHandler handler, boolean loadMore)
  {
    super(handler);
    this.fragment = fragment;
    this.loadMore = loadMore;
  }
  
  @Override
  public void onFinish()
  {
    this.fragment.onLoadFinished();
  }
  
  @Override
  public void onError(int code, String message, Throwable throwable, retrofit.Response<ExploreInfo> response)
  {
    this.fragment.showToast(message);
    // Called on every error, whatever mode the request was started in.
    this.fragment.setLoadMoreState(true);
  }
  
  @Override
  public void onSuccess(ExploreInfo info, retrofit.Response<ExploreInfo> response, retrofit.Retrofit retrofit)
  {
    // Passes on the load-more flag captured when the request was made, not the fragment's current
    // state.
    this.fragment.onDataLoaded(info.getFollowers(), this.loadMore);
  }
}
