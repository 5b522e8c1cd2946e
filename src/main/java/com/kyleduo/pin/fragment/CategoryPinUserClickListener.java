/*
 * Opens the profile of the user who posted a pin when the user area of a row in the category pin
 * list is tapped.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class CategoryPinUserClickListener
  implements View.OnClickListener
{
  final CategoryPinListFragment.PinViewHolder holder;
  final CategoryPinListFragment fragment;
  final PinItem item;
  
  CategoryPinUserClickListener(CategoryPinListFragment.PinViewHolder holder, CategoryPinListFragment fragment, PinItem item)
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
