package com.kyleduo.pin.net.callback;

/**
 * Gets the errors of a request first and decides whether they are handled.
 */
public interface ErrorHandler {
    /**
     * @param errCode error code of the request
     * @param errMsg  error message of the request
     * @return true if the error is handled, so no message is passed on.
     */
    boolean accept(int errCode, String errMsg);
}
