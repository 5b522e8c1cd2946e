/*
 * Spaces the related-explore cards in their list. Every card gets the spacing on its right, top
 * and bottom, and only the first card also gets it on the left, so neighbouring cards are
 * separated by one spacing rather than two.
 */
package com.kyleduo.pin.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ExploreRelationItemDecoration
  extends RecyclerView.ItemDecoration
{
  final ExplorePinListFragment.ExploreRelationViewHolder holder;
  final ExplorePinListFragment fragment;
  final int spacing;
  
  ExploreRelationItemDecoration(ExplorePinListFragment.ExploreRelationViewHolder holder, ExplorePinListFragment fragment, int spacing)
  {
    this.holder = holder;
    this.fragment = fragment;
    this.spacing = spacing;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    outRect.right = this.spacing;
    outRect.top = this.spacing;
    outRect.bottom = this.spacing;
    // With a spacing of 8 and three cards, each horizontal gap from the left edge to the right
    // edge is 8: the first card's left, then each card's right.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.left = this.spacing;
    }
  }
}
