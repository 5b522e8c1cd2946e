package com.kyleduo.pin.net.callback;

/**
 * Decides whether a value is accepted.
 */
public interface ValueFilter {
    /**
     * @param index index of this value
     * @param value the value to check
     * @return true if the value is accepted.
     */
    boolean accept(int index, String value);
}
