package com.kyleduo.pin.fragment.scroll;

import com.kyleduo.pin.fragment.PinPage;

public interface PageSelectCallback {
    /**
     * Called with the selected page, whether it has loaded, and its seq.
     */
    void onPageSelected2(PinPage page, boolean loaded, long seq);
}
