/*
 * Lists the boards recommended for one pin. The pin id is read from the arguments, each page is
 * fetched with PinApi.fetchRecommendedBoards and handed back through BoardListRequestCallback, and
 * the cache key is built from the same id.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.net.PinApi;

public class PinBoardListFragment extends BaseBoardListFragment<BaseBoardListFragment.BaseBoardViewHolder> {

    private long pinId;

    public static PinBoardListFragment newInstance(long pinId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_pin_id", pinId);
        PinBoardListFragment fragment = new PinBoardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        pinId = arguments.getLong("key_pin_id");
    }

    @Override
    protected void loadBoards(boolean append, long cursor) {
        // The request is registered through addCallback; append tells the callback whether the
        // page extends or replaces the list.
        addCallback(PinApi.fetchRecommendedBoards(pinId, cursor,
                new BoardListRequestCallback(this, this, append)));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.boardRelationsKey(pinId);
    }
}
