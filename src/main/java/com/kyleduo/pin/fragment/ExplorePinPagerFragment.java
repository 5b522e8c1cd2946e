/*
 * Pager of the pins in one explore feed. The url name comes from the arguments, keys the list
 * cache and is sent with each page request. loadMore routes results to
 * ExplorePinPagerRequestCallback, which adds the new pins to this pager's own list and adapter.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

public class ExplorePinPagerFragment
  extends BasePinPagerFragment
{
  private String exploreUrlName;
  
  public static ExplorePinPagerFragment newInstance(int position, String exploreUrlName)
  {
    Bundle args = new Bundle();
    args.putInt("key_position", position);
    // Written with putSerializable but read with getString under the same key; a String value
    // comes back unchanged.
    args.putSerializable("key_explore_url_name", exploreUrlName);
    ExplorePinPagerFragment fragment = new ExplorePinPagerFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  protected String getCacheKey()
  {
    return ListCache.pinExploreKey(this.exploreUrlName);
  }
  
  @Override
  protected int getPinType()
  {
    return 5;
  }
  
  @Override
  protected void loadMore(long refPinId, retrofit.Callback<PinList> callback)
  {
    addCallback(PinApi.fetchExploreInfo(this.exploreUrlName, refPinId, new ExplorePinPagerRequestCallback(this, this)));
  }
  
  @Override
  protected void parseArguments(Bundle arguments)
  {
    super.parseArguments(arguments);
    // No default is given here, unlike the category pager, so a missing key leaves the url name
    // null.
    this.exploreUrlName = arguments.getString("key_explore_url_name");
  }
}
