/*
 * Holds the "pins" array of a response as PinItems; it has no initializer, so the list is null
 * when the key is missing.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PinList extends BaseModel {
    @SerializedName("pins")
    private ArrayList<PinItem> pins;

    public ArrayList<PinItem> getPins() {
        return pins;
    }

    public void setPins(ArrayList<PinItem> pins) {
        this.pins = pins;
    }
}
