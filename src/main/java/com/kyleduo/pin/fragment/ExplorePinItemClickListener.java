/*
 * Opens the pin detail pager at the tapped row of the explore list, passing along the explore url
 * name that the pager needs to load the same feed.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class ExplorePinItemClickListener
  implements View.OnClickListener
{
  final ExplorePinListFragment.ExplorePinViewHolder holder;
  final ExplorePinListFragment fragment;
  
  ExplorePinItemClickListener(ExplorePinListFragment.ExplorePinViewHolder holder, ExplorePinListFragment fragment)
  {
    this.holder = holder;
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Shifted down by one to skip the first adapter row. Position 3 gives index 2, while position
    // 0 gives -1, which is replaced by 1, and an unknown position (-1) gives -2 and likewise
    // becomes 1.
    int index = this.holder.getAdapterPosition() - 1;
    int position = index < 0 ? 1 : index;
    Intent intent = IntentFactory.createPinIntent(this.fragment.getActivity(), position, 5);
    // Sent under the same key that ExplorePinPagerFragment reads in parseArguments, and pin type 5
    // matches that pager's getPinType.
    intent.putExtra("key_explore_url_name", this.fragment.exploreUrlName);
    this.fragment.startActivity(intent);
  }
}
