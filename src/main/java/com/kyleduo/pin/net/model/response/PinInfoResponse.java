/*
 * Gson model of a response that carries one pin under the "pin" key, read back through getPinInfo
 * on top of the BaseModel fields.
 */
package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.PinInfo;

public class PinInfoResponse extends BaseModel {
    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("pin")
    private PinInfo pinInfo;

    public PinInfo getPinInfo() {
        return pinInfo;
    }
}
