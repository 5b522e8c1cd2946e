package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Root of every response body. A body without an error code reads 0, which means success.
 */
public class BaseModel implements Serializable {
    @Expose
    @SerializedName("err")
    private int errCode;
    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("msg")
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
