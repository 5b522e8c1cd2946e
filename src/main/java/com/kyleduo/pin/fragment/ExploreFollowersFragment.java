/*
 * Lists the followers of one explore topic, identified by its url name. newInstance stores the url
 * name and the display name, parseArguments restores both, initViews uses the name as the title,
 * and fetchUsers requests the followers through ExploreFollowersRequestCallback, which hands them
 * to the base list. The url name also keys the list cache, and paging is switched off through
 * isLoadMoreEnabled.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BaseUserListFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.User;

public class ExploreFollowersFragment
  extends BaseUserListFragment<User>
{
  private String exploreName;
  private String exploreUrlName;
  
  public static ExploreFollowersFragment newInstance(String exploreUrlName, String exploreName)
  {
    Bundle args = new Bundle();
    args.putString("key_explore_url_name", exploreUrlName);
    args.putString("key_explore_name", exploreName);
    ExploreFollowersFragment fragment = new ExploreFollowersFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  protected void fetchUsers(boolean loadMore, long refId)
  {
    // With an empty or missing url name no request is sent at all. refId is not passed on, because
    // the followers call takes no paging reference.
    if (!TextUtils.isEmpty(this.exploreUrlName)) {
      // The fragment is passed twice, once as the fragment to update and once as the ErrorHandler.
      addCallback(PinApi.fetchExploreFollowers(this.exploreUrlName, new ExploreFollowersRequestCallback(this, this, loadMore)));
    }
  }
  
  @Override
  protected String getCacheKey()
  {
    return ListCache.userExploreKey(this.exploreUrlName);
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
    setTitle(this.exploreName);
  }
  
  @Override
  protected boolean isLoadMoreEnabled()
  {
    return false;
  }
  
  @Override
  protected void parseArguments(Bundle arguments)
  {
    super.parseArguments(arguments);
    // Neither key has a default, so a missing argument leaves the field null.
    this.exploreName = arguments.getString("key_explore_name");
    this.exploreUrlName = arguments.getString("key_explore_url_name");
  }
}
