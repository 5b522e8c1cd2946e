/*
 * Connects AddBoardFragment's three view fields and its category-select button to views found
 * under source, and nulls those fields again in unbind. bind must run before the fragment uses the
 * fields.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class AddBoardFragment$$ViewBinder<T extends com.kyleduo.pin.fragment.AddBoardFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. The quoted description names the field or method, and it is
        // used in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.add_board_cat_sel_name_tv, "field 'mSelectedCategoryNameTv'");
        target.mSelectedCategoryNameTv = finder.castView(view,
                R.id.add_board_cat_sel_name_tv, "field 'mSelectedCategoryNameTv'");
        view = finder.findRequiredView(source, R.id.add_board_name_et, "field 'mBoardNameEt'");
        target.mBoardNameEt = finder.castView(view,
                R.id.add_board_name_et, "field 'mBoardNameEt'");
        view = finder.findRequiredView(source, R.id.add_board_des_et, "field 'mBoardDescriptionEt'");
        target.mBoardDescriptionEt = finder.castView(view,
                R.id.add_board_des_et, "field 'mBoardDescriptionEt'");
        view = finder.findRequiredView(source, R.id.add_board_cat_sel_bt, "method 'onCategorySelectButtonClick'");
        view.setOnClickListener(new AddBoardCategoryClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The click listener on the category button stays attached; only the three field
        // references are dropped.
        target.mSelectedCategoryNameTv = null;
        target.mBoardNameEt = null;
        target.mBoardDescriptionEt = null;
    }
}
