package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Avatar extends BaseModel {
    /**
     * Kept as a String: User.getAvatar quotes every value it re-parses.
     */
    @Expose
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
