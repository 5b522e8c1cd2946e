/*
 * Lists board search results fetched by page number. loadBoards moves the page counter and starts
 * a request with a SearchBoardsCallback. That callback passes the boards back to the fragment and
 * undoes the page step when a load-more fails. search swaps in a new query, clears the list and
 * starts again from page 1. updateItems and getItems keep the results in one list that is owned
 * here.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.scroll.SearchQueryCallback;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BoardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Board search results, paged by page number. The cursor is ignored. search reuses this
 * fragment for a new query.
 */
public class SearchBoardFragment extends BaseBoardListFragment<BaseBoardListFragment.BaseBoardViewHolder>
    implements SearchQueryCallback {
    private String query;
    private List<BoardItem> boards = new ArrayList<>();
    /**
     * Package-private so that SearchBoardsCallback can decrement it after a failed load-more. It
     * starts at 1, the first page.
     */
    long page = 1;

    public static SearchBoardFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("key_query", query);
        SearchBoardFragment fragment = new SearchBoardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        query = bundle.getString("key_query");
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected String getCacheKey() {
        return ListCache.boardSearchKey();
    }

    @Override
    protected void updateItems(boolean more, List<BoardItem> result) {
        // A null result leaves the list unchanged, whether appending or replacing.
        if (result != null) {
            if (more) {
                getItems().addAll(result);
            } else {
                // Clearing and refilling keeps the same list instance that getItems returns,
                // rather than swapping in a new one.
                getItems().clear();
                getItems().addAll(result);
            }
        }
    }

    @Override
    protected List<BoardItem> getItems() {
        return boards;
    }

    @Override
    protected void loadBoards(boolean more, long cursor) {
        // Example: after pages 1 and 2 have loaded, more=true requests page 3. A refresh resets to
        // 1 and requests page 1.
        if (more) {
            page++;
        } else {
            page = 1;
        }
        addCallback(PinApi.searchBoards(query, page, new SearchBoardsCallback(this, this, more)));
    }

    @Override
    public void search(String key) {
        query = key;
        // The query and the cleared list are kept even when the fragment is not added. Redrawing,
        // showing the blank state and loading only happen while isAdded() is true.
        getItems().clear();
        if (isAdded()) {
            adapter.notifyDataSetChanged();
            showBlank();
            loadBoards(false, 0);
        }
    }
}
