/*
 * Runs a search in SearchFragment when the user submits the query. Typing alone starts nothing.
 */
package com.kyleduo.pin.fragment;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.performSearch(query);
        // True tells SearchView the submit was handled, so it does not perform its default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // False leaves text changes to SearchView's default handling.
        return false;
    }
}
