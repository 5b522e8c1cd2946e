package com.kyleduo.pin.util;

import java.io.Serializable;

/**
 * A name/value pair for web page parameters. Serializable, because sets of them travel in Bundles.
 */
public class KeyValue implements Serializable {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
