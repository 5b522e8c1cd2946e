/*
 * Binds the right-side layout and the clear button of a RichEditText by id, attaches a click
 * listener to the button, and on unbind sets both fields to null.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class RichEditText$$ViewBinder<T extends RichEditText> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rich_edit_text_right_layout, "field 'mRightLayout'");
        target.mRightLayout = finder.castView(view, R.id.rich_edit_text_right_layout, "field 'mRightLayout'");
        // The description names both the field and the method, so an error for a missing id
        // mentions both uses of the view.
        view = finder.findRequiredView(source, R.id.rich_edit_text_clear_bt, "field 'mClearBt' and method 'onClearButtonClick'");
        target.mClearBt = finder.castView(view, R.id.rich_edit_text_clear_bt, "field 'mClearBt'");
        // The listener is a ClearClickListener built from this binder and the target.
        view.setOnClickListener(new ClearClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mRightLayout = null;
        target.mClearBt = null;
    }

}
