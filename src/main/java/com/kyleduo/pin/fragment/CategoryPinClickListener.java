/*
 * Opens the pin screen for a tapped pin in a category list. It passes the row's adapter position
 * to IntentFactory, then adds the fragment's category id as an extra so the opened screen has both
 * values.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class CategoryPinClickListener implements View.OnClickListener {

    final CategoryPinListFragment.PinViewHolder holder;
    final CategoryPinListFragment fragment;

    CategoryPinClickListener(CategoryPinListFragment.PinViewHolder holder, CategoryPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = IntentFactory.createPinIntent(fragment.getActivity(),
                holder.getAdapterPosition(),
                1);
        intent.putExtra("key_category_id", fragment.categoryId);
        fragment.startActivity(intent);
    }
}
