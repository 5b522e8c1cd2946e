/*
 * Debounced click handler that forwards a tap on the followers area of the related-explore holder
 * to ExploreRelationViewHolder.onUserFollowerItemClick, suppressing rapid repeat taps.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExploreRelationUserClickListener
  extends DebouncingOnClickListener
{
  final ExplorePinListFragment$ExploreRelationViewHolder$$ViewBinder binder;
  final ExplorePinListFragment.ExploreRelationViewHolder holder;
  
  ExploreRelationUserClickListener(ExplorePinListFragment$ExploreRelationViewHolder$$ViewBinder binder, ExplorePinListFragment.ExploreRelationViewHolder holder)
  {
    this.binder = binder;
    this.holder = holder;
  }
  
  @Override
  public void doClick(View view)
  {
    this.holder.onUserFollowerItemClick();
  }
}
