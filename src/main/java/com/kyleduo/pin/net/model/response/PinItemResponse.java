package com.kyleduo.pin.net.model.response;

import com.kyleduo.pin.net.model.BaseModel;

/**
 * Answer of an upload or a pin created from a URL. Nothing reads past the fields of BaseModel.
 */
public class PinItemResponse extends BaseModel {
}
