package com.kyleduo.pin.fragment.scroll;

public interface LoadMoreCallback {
    /**
     * Reports whether another page can still be requested.
     */
    boolean hasMore();
}
