/*
 * Result codes checked against response bodies and reported to onError callbacks.
 */
package com.kyleduo.pin.net;

public interface ErrorCodes {
    int SUCCESS = 0;
    int ERROR_UNKNOWN = -1;

    int ERROR_AUTH_FAILED = -100001;
    int ERROR_TOKEN_EXPIRED = -100002;
}
