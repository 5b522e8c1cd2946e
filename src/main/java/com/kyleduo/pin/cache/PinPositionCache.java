package com.kyleduo.pin.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per list cache key, the position last shown in the pager, so the list can scroll to
 * it on resume. -1 means no position.
 */
public class PinPositionCache {
    private static final Map<String, Integer> positions = new HashMap<>();

    public static int getPinPosition(String key) {
        Integer position = positions.get(key);
        return position == null ? -1 : position;
    }

    public static void savePinPosition(String key, int position) {
        if (position < 0) {
            positions.remove(key);
        } else {
            positions.put(key, position);
        }
    }
}
