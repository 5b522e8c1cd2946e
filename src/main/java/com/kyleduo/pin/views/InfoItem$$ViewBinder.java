/*
 * Fills the seven view fields of an InfoItem from views found by id in the source, and sets all
 * seven back to null on unbind. Every lookup is required, so a layout without any one of these ids
 * makes binding throw.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class InfoItem$$ViewBinder<T extends InfoItem> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One view variable is reused for every field: a findRequiredView call, then castView to
        // the field's declared type, such as RoundedImageView for mIconIv or LinearLayout for the
        // two containers.
        View view;
        view = finder.findRequiredView(source, R.id.info_image_iv, "field 'mIconIv'");
        target.mIconIv = finder.castView(view, R.id.info_image_iv, "field 'mIconIv'");
        view = finder.findRequiredView(source, R.id.info_text_container, "field 'mTextContainer'");
        target.mTextContainer = finder.castView(view, R.id.info_text_container, "field 'mTextContainer'");
        view = finder.findRequiredView(source, R.id.info_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.info_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.info_top_meta_tv, "field 'mTopMetaTv'");
        target.mTopMetaTv = finder.castView(view, R.id.info_top_meta_tv, "field 'mTopMetaTv'");
        view = finder.findRequiredView(source, R.id.info_bottom_meta_tv, "field 'mBottomMetaTv'");
        target.mBottomMetaTv = finder.castView(view, R.id.info_bottom_meta_tv, "field 'mBottomMetaTv'");
        view = finder.findRequiredView(source, R.id.info_arrow, "field 'mArrowIv'");
        target.mArrowIv = finder.castView(view, R.id.info_arrow, "field 'mArrowIv'");
        view = finder.findRequiredView(source, R.id.info_right_layout_container, "field 'mRightContainer'");
        target.mRightContainer = finder.castView(view, R.id.info_right_layout_container, "field 'mRightContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; no view is removed from the layout.
        target.mIconIv = null;
        target.mTextContainer = null;
        target.mTitleTv = null;
        target.mTopMetaTv = null;
        target.mBottomMetaTv = null;
        target.mArrowIv = null;
        target.mRightContainer = null;
    }

}
