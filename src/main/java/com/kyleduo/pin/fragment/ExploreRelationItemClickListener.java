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
  
  ExploreRelationItemClickListener(ExplorePinListFragment.ExploreRelationViewHolder.RelationViewHolder relation, ExplorePinListFragment.ExploreRelationViewHolder holder)
  {
    this.relation = relation;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    // The adapter position indexes exploreItems directly, so both lists must keep the same order.
    // Positions past the end are ignored.
    if ((!CollectionUtils.isEmpty(this.relation.holder.fragment.exploreItems)) && (this.relation.holder.fragment.exploreItems.size() > this.relation.getAdapterPosition()))
    {
      ExploreItem item = (ExploreItem)this.relation.holder.fragment.exploreItems.get(this.relation.getAdapterPosition());
      this.relation.holder.fragment.startActivity(IntentFactory.createExploreIntent(this.relation.holder.fragment.activity, item.getUrlName(), item.getName()));
    }
  }
}
