package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the update check.
 */
public class UpdateInfo extends BaseModel {
    /**
     * Version name of the newer build.
     */
    @Expose
    @SerializedName("new_version")
    private String newVersion;
    /**
     * Change log.
     */
    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * Download page; callers fall back to the default site when empty.
     */
    @Expose
    @SerializedName("url")
    private String url;

    public String getNewVersion() {
        return newVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
