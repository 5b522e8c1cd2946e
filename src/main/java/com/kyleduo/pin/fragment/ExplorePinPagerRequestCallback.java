/*
 * Appends the next page of explore pins to ExplorePinPagerFragment. An empty page sets hasMore to
 * false and leaves the list untouched. Otherwise the loading indicator is hidden, the pins are
 * added to the fragment's pin list and the adapter is notified. onFinish clears the fragment's
 * loading flag, and an error only prints the stack trace.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.util.CollectionUtils;

class ExplorePinPagerRequestCallback
  extends BaseResponseCallback<ExploreInfo>
{
  final ExplorePinPagerFragment fragment;
  
  ExplorePinPagerRequestCallback(ExplorePinPagerFragment fragment, ErrorHandler handler)
  {
    super(handler);
    this.fragment = fragment;
  }
  
  @Override
  public void onFinish()
  {
    this.fragment.loading = false;
  }
  
  @Override
  public void onError(int code, String message, Throwable throwable, retrofit.Response<ExploreInfo> response)
  {
    throwable.printStackTrace();
  }
  
  @Override
  public void onSuccess(ExploreInfo info, retrofit.Response<ExploreInfo> response, retrofit.Retrofit retrofit)
  {
    // An empty or missing pin list returns before hideLoading, so the list and the indicator are
    // left as they were.
    if (CollectionUtils.isEmpty(info.getPins()))
    {
      this.fragment.hasMore = false;
      return;
    }
    this.fragment.hideLoading();
    // The add and the adapter notification run together inside one block that holds this
    // callback's lock.
    synchronized (this)
    {
      this.fragment.getPinItems().addAll(response.body().getPins());
      this.fragment.mAdapter.notifyDataSetChanged();
      return;
    }
  }
}
