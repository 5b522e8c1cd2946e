/*
 * Collapses the search view in SearchFragment when its field loses focus. Gaining focus does
 * nothing.
 */
package com.kyleduo.pin.fragment;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchFragment fragment;

    SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            fragment.collapseSearchView();
        }
    }
}
