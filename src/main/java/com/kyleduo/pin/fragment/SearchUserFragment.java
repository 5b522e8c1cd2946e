/*
 * Lists user search results fetched by page number. The cursor passed to fetchUsers is not used.
 * fetchUsers moves the page counter and sends the query with a SearchUsersCallback, which returns
 * the users and undoes the page step after a failed load-more. search replaces the query and
 * restarts at page 1. The results live in one list owned here.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BaseUserListFragment;
import com.kyleduo.pin.fragment.scroll.SearchQueryCallback;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.User;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseUserListFragment<User>
    implements SearchQueryCallback {
    private String query;

    private List<User> users = new ArrayList<>();
    /**
     * Package-private so SearchUsersCallback can decrement it on a failed append. 1 is the first
     * page.
     */
    long page = 1;

    public static SearchUserFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("key_query", query);
        SearchUserFragment fragment = new SearchUserFragment();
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
        return ListCache.userSearchKey();
    }

    @Override
    protected void storeUsers(boolean append, List<User> users) {
        // A null result leaves the stored users unchanged.
        if (users != null) {
            if (append) {
                getUsers().addAll(users);
            } else {
                // Clearing and refilling keeps the same list instance that getUsers returns.
                getUsers().clear();
                getUsers().addAll(users);
            }
        }
    }

    @Override
    protected List<User> getUsers() {
        return users;
    }

    @Override
    protected void fetchUsers(boolean append, long cursor) {
        // Example: with pages 1 and 2 loaded, append=true asks for page 3. A refresh asks for page
        // 1 again.
        if (append) {
            page++;
        } else {
            page = 1;
        }
        addCallback(PinApi.searchUsers(query, page, new SearchUsersCallback(this, this, append)));
    }

    @Override
    public void search(String key) {
        query = key;
        // The new query and the cleared list are kept even when the fragment is not added.
        // Redrawing, the blank state and the request only happen while isAdded() is true.
        getUsers().clear();
        if (isAdded()) {
            mAdapter.notifyDataSetChanged();
            showBlank();
            fetchUsers(false, 0);
        }
    }
}
