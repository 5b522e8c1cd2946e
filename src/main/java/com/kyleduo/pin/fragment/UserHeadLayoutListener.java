package com.kyleduo.pin.fragment;

import android.view.ViewTreeObserver;

class UserHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserFragment fragment;

    UserHeadLayoutListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not re-apply the padding or re-register the
        // fragment.
        fragment.mRealToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Only the top padding is replaced; left, right and bottom keep their own values.
        fragment.mRealToolbar.setPadding(fragment.mRealToolbar.getPaddingLeft(), fragment
                        .toolbar.getPaddingTop(), fragment.mRealToolbar.getPaddingRight(),
                fragment.mRealToolbar.getPaddingBottom());

        fragment.mHeadContainer.setPadding(fragment.mHeadContainer.getPaddingLeft(), fragment
                        .toolbar.getPaddingTop(), fragment.mHeadContainer.getPaddingRight(),
                fragment.mHeadContainer.getPaddingBottom());

        fragment.mUserContainerLayout.setUserContainerScrollListener(fragment);
        fragment.mUserContainerLayout.setUserContainerAdapter(fragment);
    }
}
