package com.kyleduo.pin.views;

/**
 * A pair of notifications for a view being pressed and released.
 */
public interface PressStateCallback {
    void onPressed();

    void onReleased();
}
