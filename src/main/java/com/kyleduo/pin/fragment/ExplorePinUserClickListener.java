/*
 * Opens the profile of the user who posted a pin when the user area of a row in the explore pin
 * list is tapped.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class ExplorePinUserClickListener
  implements View.OnClickListener
{
  final ExplorePinListFragment.ExplorePinViewHolder holder;
  final ExplorePinListFragment fragment;
  final PinItem item;
  
  ExplorePinUserClickListener(ExplorePinListFragment.ExplorePinViewHolder holder, ExplorePinListFragment fragment, PinItem item)
  {
    this.holder = holder;
    this.fragment = fragment;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    // Does nothing when the fragment's activity field is null or the pin has no user object,
    // because the intent needs both the context and the user's url name.
    if ((this.fragment.activity != null) && (this.item.getUser() != null)) {
      this.fragment.startActivity(IntentFactory.createUserIntentNotMe(this.fragment.activity, this.item.getUserId(), this.item.getUser().getUrlname()));
    }
  }
}
