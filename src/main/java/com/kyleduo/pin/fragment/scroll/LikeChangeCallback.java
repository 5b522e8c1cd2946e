package com.kyleduo.pin.fragment.scroll;

import com.kyleduo.pin.fragment.PinPage;

public interface LikeChangeCallback {
    /**
     * Called with the page, whether its pin is now liked, and its like count.
     */
    void onLikeChanged(PinPage page, boolean liked, long likeCount);
}
