/*
 * A SearchResult whose counts are inherited and whose "pins" array fills a list that starts empty.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPinsResult extends SearchResult {

    @Expose
    @SerializedName("pins")
    private List<PinItem> pins = new ArrayList<>();

    public List<PinItem> getPins() {
        return pins;
    }

    public void setPins(List<PinItem> pins) {
        this.pins = pins;
    }
}
