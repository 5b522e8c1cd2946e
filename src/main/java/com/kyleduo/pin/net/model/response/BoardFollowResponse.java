/*
 * Adds no fields, so only BaseModel's error code and message are parsed.
 */
package com.kyleduo.pin.net.model.response;

import com.kyleduo.pin.net.model.BaseModel;

public class BoardFollowResponse extends BaseModel {
}
