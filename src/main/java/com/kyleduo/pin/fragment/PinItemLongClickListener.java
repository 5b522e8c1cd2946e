package com.kyleduo.pin.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;

class PinItemLongClickListener implements View.OnLongClickListener {
    final UserPinListFragment.PinViewHolder holder;
    final UserPinListFragment fragment;

    PinItemLongClickListener(UserPinListFragment.PinViewHolder holder, UserPinListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The item order here fixes the indexes PinActionChoiceListener switches on.
        new MaterialDialog.Builder(fragment.activity).items(new CharSequence[]{fragment.activity
                .getString(R.string.edit), fragment.activity.getString(R.string.delete)})
                .itemsCallback(new PinActionChoiceListener(this)).cancelable(true).canceledOnTouchOutside(true).build().show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
