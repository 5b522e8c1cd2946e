/*
 * Gson model of one explore entry, holding a display name, the urlname key and a cover; each stays
 * null when its key is absent from the JSON.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExploreItem extends BaseModel {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Identifies the explore in requests and intents.
     */
    @Expose
    @SerializedName("urlname")
    private String urlName;
    @Expose
    @SerializedName("cover")
    private Cover cover;

    public String getName() {
        return name;
    }

    public String getUrlName() {
        return urlName;
    }

    public Cover getCover() {
        return cover;
    }
}
