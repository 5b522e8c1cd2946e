/*
 * Builds one PinPage fragment per cached pin. The list is read from ListCache on every call, so
 * appends made elsewhere are picked up. Each page gets the pin type and the like callback given at
 * construction.
 */
package com.kyleduo.pin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.kyleduo.pin.cache.AdapterRegistry;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.fragment.PinPage;
import com.kyleduo.pin.fragment.scroll.LikeChangeCallback;
import com.kyleduo.pin.net.model.PinItem;

import java.util.List;

/**
 * Pages through the pins cached in ListCache under cacheKey. It registers itself under that key,
 * so a list screen that grows the cached list refreshes it too.
 */
public class PinPagerAdapter extends FragmentStatePagerAdapter {

    private final String cacheKey;
    private final int pinType;
    private final LikeChangeCallback callback;

    public PinPagerAdapter(FragmentManager fm, String cacheKey, int pinType, LikeChangeCallback callback) {
        super(fm);
        this.cacheKey = cacheKey;
        this.pinType = pinType;
        this.callback = callback;
        AdapterRegistry.registerAdapter(cacheKey, this);
    }

    @Override
    public Fragment getItem(int position) {
        // Expects the cached list to exist and to hold this position; getCount keeps the pager
        // within that size.
        PinPage page = PinPage.newInstance(getPins().get(position), pinType);
        page.setLikeListener(callback);
        return page;
    }

    @Override
    public int getCount() {
        List<PinItem> pins = getPins();
        // A missing cache entry, for example after the list was removed, counts as zero pages
        // rather than failing.
        return pins != null ? pins.size() : 0;
    }

    private List<PinItem> getPins() {
        return ListCache.getPinItems(cacheKey);
    }
}
