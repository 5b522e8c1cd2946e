/*
 * Opens the category in the tapped row of CategoryFragment, looking it up in the fragment's
 * categories by the holder's adapter position.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final CategoryFragment.CatViewHolder holder;
    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment.CatViewHolder holder, CategoryFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Ignores the tap when the position is -1 (no adapter position) or past the end of the
        // current list.
        if (position >= 0 && position < fragment.categories.size()) {
            fragment.openCategory(fragment.categories.get(position));
        }
    }
}
