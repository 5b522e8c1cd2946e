package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.PinItem;

class CategoryPinUserClickListener
  implements View.OnClickListener
{
  final CategoryPinListFragment.PinViewHolder holder;
  final PinItem item;
  
  CategoryPinUserClickListener(CategoryPinListFragment.PinViewHolder holder, PinItem item)
  {
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public void onClick(View view)
  {
    // The click is ignored when the fragment has no activity or the pin has no user, because the
    // intent needs both.
    if ((this.holder.fragment.activity != null) && (this.item.getUser() != null)) {
      this.holder.fragment.startActivity(IntentFactory.createUserIntentNotMe(this.holder.fragment.activity, this.item.getUserId(), this.item.getUser().getUrlname()));
    }
  }
}
