/*
 * Pager of the pins in one category. newInstance packs the start position and the category id into
 * the arguments, and parseArguments reads the id back. The base pager then uses that id both for
 * each page request and for the list-cache key, and pin type 1 identifies this source to the base
 * class.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.PinList;

public class CategoryPinPagerFragment
        extends BasePinPagerFragment {
    private String categoryId;

    public static CategoryPinPagerFragment newInstance(int position, String categoryId) {
        Bundle args = new Bundle();
        args.putInt("key_position", position);
        // Stored with putSerializable but read back with getString under the same key; a String
        // value comes back unchanged either way.
        args.putSerializable("key_category_id", categoryId);
        CategoryPinPagerFragment fragment = new CategoryPinPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        // A missing or null id falls back to an empty string, so the request and the cache key
        // never receive null.
        this.categoryId = arguments.getString("key_category_id", "");
    }

    @Override
    protected int getPinType() {
        return 1;
    }

    @Override
    protected void loadMore(long refPinId, retrofit.Callback<PinList> callback) {
        // Passes the base class's callback through unchanged, so page results are handled by the
        // base pager.
        addCallback(PinApi.fetchCategoryPins(this.categoryId, refPinId, callback));
    }

    @Override
    protected String getCacheKey() {
        return ListCache.pinCategoryKey(this.categoryId);
    }
}
