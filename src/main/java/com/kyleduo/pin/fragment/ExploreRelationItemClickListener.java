/*
 * Opens another explore feed when one of the related-explore cards inside an
 * ExploreRelationViewHolder is tapped. The tapped card's adapter position picks an entry from the
 * fragment's exploreItems, and that entry's url name and name go into the explore intent.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.ExploreItem;
import com.kyleduo.pin.util.CollectionUtils;

class ExploreRelationItemClickListener
  implements View.OnClickListener
{
  final ExplorePinListFragment.ExploreRelationViewHolder.RelationViewHolder relation;
  final ExplorePinListFragment.ExploreRelationViewHolder holder;
  final ExplorePinListFragment fragment;
  
  ExploreRelationItemClickListener(ExplorePinListFragment.ExploreRelationViewHolder.RelationViewHolder relation, ExplorePinListFragment.ExploreRelationViewHolder holder, ExplorePinListFragment fragment)
  {
    this.relation = relation;
    this.holder = holder;
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // The adapter position indexes exploreItems directly, so both lists must keep the same order.
    // Unknown positions (-1) and positions past the end are ignored.
    if ((!CollectionUtils.isEmpty(this.fragment.exploreItems)) && this.relation.getAdapterPosition() >= 0 && (this.fragment.exploreItems.size() > this.relation.getAdapterPosition()))
    {
      // The position is read again at click time rather than stored at bind time, so a card keeps
      // mapping to its current entry. With three entries, position 2 opens the third one.
      ExploreItem item = this.fragment.exploreItems.get(this.relation.getAdapterPosition());
      this.fragment.startActivity(IntentFactory.createExploreIntent(this.fragment.activity, item.getUrlName(), item.getName()));
    }
  }
}
