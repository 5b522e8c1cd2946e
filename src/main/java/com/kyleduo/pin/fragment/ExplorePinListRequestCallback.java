/*
 * Applies an explore feed response to ExplorePinListFragment. It stores the whole ExploreInfo,
 * refreshes the related-explore entries, sets the title from the explore name, and passes the pins
 * to onPinsLoaded with the append flag fixed at request time. An error only calls
 * updateLoadState(true), and onFinish ends loading.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.net.model.ExploreInfo;
import com.kyleduo.pin.util.CollectionUtils;

class ExplorePinListRequestCallback
  extends BaseResponseCallback<ExploreInfo>
{
  final ExplorePinListFragment fragment;
  final boolean append;
  
  ExplorePinListRequestCallback(ExplorePinListFragment fragment, ErrorHandler handler, boolean append)
  {
    super(handler);
    this.fragment = fragment;
    this.append = append;
  }
  
  @Override
  public void onFinish()
  {
    this.fragment.onLoadFinished();
  }
  
  @Override
  public void onError(int code, String message, Throwable throwable, retrofit.Response<ExploreInfo> response)
  {
    this.fragment.updateLoadState(true);
  }
  
  @Override
  public void onSuccess(ExploreInfo info, retrofit.Response<ExploreInfo> response, retrofit.Retrofit retrofit)
  {
    // Stored first because the following lines read every value back through fragment.exploreInfo,
    // and the fragment keeps the object after this call.
    this.fragment.exploreInfo = info;
    // Explore entries are replaced only on a first-page load with a non-empty list. Otherwise the
    // existing entries are kept.
    if ((!CollectionUtils.isEmpty(this.fragment.exploreInfo.getExplores())) && (!this.append))
    {
      this.fragment.exploreItems.clear();
      this.fragment.exploreItems.addAll(this.fragment.exploreInfo.getExplores());
    }
    // The title is reset on every success, including appended pages.
    this.fragment.setTitle(this.fragment.exploreInfo.getName());
    this.fragment.onPinsLoaded(this.fragment.exploreInfo.getPins(), this.append);
  }
}
