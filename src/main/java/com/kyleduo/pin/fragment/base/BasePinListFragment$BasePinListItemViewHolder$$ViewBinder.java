/*
 * Butter Knife binder for BasePinListItemViewHolder that sets pinIv from R.id.item_pin_iv in the
 * row view and clears it on unbind.
 */
package com.kyleduo.pin.fragment.base;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class BasePinListFragment$BasePinListItemViewHolder$$ViewBinder<T extends BasePinListFragment.BasePinListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_pin_iv, "field 'pinIv'");
        target.pinIv = finder.castView(view, R.id.item_pin_iv, "field 'pinIv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the pinIv null check in onBitmapReady skips bitmaps that arrive late.
        target.pinIv = null;
    }
}
