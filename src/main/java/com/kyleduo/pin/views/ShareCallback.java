package com.kyleduo.pin.views;

/**
 * A pair of notifications for a view appearing and going away.
 */
public interface ShareCallback {
    void onShow();

    void onDismiss();
}
