package com.kyleduo.pin.fragment.scroll;

public interface ErrorCallback {
    /**
     * Implemented by screens that can display a load error message.
     */
    void showError(String message);
}
