/*
 * Two integer states, idle and active, shared as interface constants.
 */
package com.kyleduo.pin.net;

public interface StatusCodes {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
}
