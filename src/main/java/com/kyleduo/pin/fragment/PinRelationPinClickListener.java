/*
 * Opens a related pin by its current adapter position with pin type 7, and adds the fragment's pin
 * id under key_pin_id, the same key PinRelationPagerFragment reads its pin id from.
 */
package com.kyleduo.pin.fragment;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;

class PinRelationPinClickListener implements View.OnClickListener {
    final PinRelationPinListFragment.PinViewHolder holder;
    final PinRelationPinListFragment fragment;

    PinRelationPinClickListener(PinRelationPinListFragment.PinViewHolder holder, PinRelationPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = IntentFactory.createPinIntent(fragment.activity,
                holder.getAdapterPosition(),
                7);
        intent.putExtra("key_pin_id", fragment.pinId);
        fragment.startActivity(intent);
    }
}
