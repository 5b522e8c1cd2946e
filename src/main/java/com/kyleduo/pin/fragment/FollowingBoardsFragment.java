/*
 * Board list of the boards the user follows, fetched page by page. The current page number lives
 * in pageIndex, which FollowingBoardsCallback steps back when a load-more fails.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.net.PinApi;

public class FollowingBoardsFragment extends BaseBoardListFragment<BaseBoardListFragment.BaseBoardViewHolder> {
    /**
     * Page numbers start at 1.
     */
    int pageIndex = 1;

    public static FollowingBoardsFragment newInstance() {
        final Bundle args = new Bundle();
        FollowingBoardsFragment fragment = new FollowingBoardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadBoards(boolean loadMore, long sinceId) {
        // A refresh restarts at page 1, and each load-more asks for the next page: 1, then 2, then
        // 3.
        if (!loadMore) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The fragment is passed as the error handler, and the returned call is registered through
        // addCallback.
        addCallback(PinApi.fetchFollowingBoards(pageIndex, new FollowingBoardsCallback(this, this, loadMore)));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.boardFollowingKey();
    }
}
