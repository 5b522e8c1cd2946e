package com.kyleduo.pin.fragment.scroll;

public interface SearchQueryCallback {
    /**
     * Implemented by search result pages that load results for a new query.
     */
    void search(String query);
}
