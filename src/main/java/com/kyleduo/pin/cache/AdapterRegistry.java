package com.kyleduo.pin.cache;

import android.support.v4.view.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapters that show a ListCache list, by cache key. A screen that changes the cached list
 * notifies the adapter registered under the same key. Adapters are held weakly.
 */
public class AdapterRegistry {

    private static final Map<String, WeakReference<PagerAdapter>> adapters = new HashMap<>();

    public static void registerAdapter(String key, PagerAdapter adapter) {
        adapters.put(key, new WeakReference<>(adapter));
    }

    public static void notifyAdapter(String key) {
        WeakReference<PagerAdapter> ref = adapters.get(key);
        PagerAdapter adapter = ref != null ? ref.get() : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static void unregisterAdapter(String key) {
        adapters.remove(key);
    }
}
