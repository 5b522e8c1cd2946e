/*
 * A pager fragment for the pins of one board. newInstance stores the start position and board id
 * as arguments, and parseArguments reads the id back. That id then drives both the cache key and
 * the paged fetch through PinApi, where seq is the paging cursor handed in by the caller.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

public class BoardPinPagerFragment extends BasePinPagerFragment {

    private long boardId;

    /**
     * The arguments are the only source of boardId, so create the fragment here; otherwise getLong
     * finds no key and boardId is 0.
     */
    public static BoardPinPagerFragment newInstance(int position, long boardId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_position", position);
        bundle.putLong("key_board_id", boardId);
        BoardPinPagerFragment fragment = new BoardPinPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        boardId = args.getLong("key_board_id");
    }

    @Override
    protected int getPinType() {
        return 2;
    }

    @Override
    protected void loadMore(long seq, retrofit.Callback<PinList> callback) {
        addCallback(PinApi.fetchBoardPins(boardId, seq, callback));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinBoardKey(boardId);
    }
}
