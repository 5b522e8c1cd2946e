package com.kyleduo.pin.fragment.scroll;

public interface ScrollTopCallback {
    /**
     * Reports whether the list shows its first item at the top, or has nothing to scroll.
     */
    boolean isAtTop();
}
