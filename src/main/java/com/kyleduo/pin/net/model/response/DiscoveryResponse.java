/*
 * Response body with a list of recommended discovery items; the list starts empty, so an absent
 * recommends key yields an empty list instead of null for callers that iterate it.
 */
package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.DiscoveryItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryResponse extends BaseModel {
    @Expose
    @SerializedName("recommends")
    private List<DiscoveryItem> recommends = new ArrayList<>();

    public List<DiscoveryItem> getRecommends() {
        return recommends;
    }
}
