/*
 * Opens the pin list of a pin's board when the board label of a row in the explore pin list is
 * tapped.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class ExplorePinBoardClickListener
  implements View.OnClickListener
{
  final ExplorePinListFragment.ExplorePinViewHolder holder;
  final ExplorePinListFragment fragment;
  final PinItem item;
  
  ExplorePinBoardClickListener(ExplorePinListFragment.ExplorePinViewHolder holder, ExplorePinListFragment fragment, PinItem item)
  {
    this.holder = holder;
    this.fragment = fragment;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    // Requires both a non-null fragment activity and a board on the pin. The board id, title and
    // owner user id are all read from that same board object.
    if ((this.fragment.activity != null) && (this.item.getBoard() != null)) {
      this.fragment.startActivity(IntentFactory.createBoardPinListIntent(this.fragment.activity, this.item.getBoard().getBoardId(), this.item.getBoard().getTitle(), this.item.getBoard().getUserId()));
    }
  }
}
