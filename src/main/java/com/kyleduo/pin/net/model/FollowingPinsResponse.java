/*
 * Holds the pins in a followed-pins response together with a followed_board long, which reads 0
 * when its key is missing.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowingPinsResponse extends BaseModel {
    @Expose
    @SerializedName("followed_board")
    private long followedBoard;
    /**
     * Starts empty, so a missing "pins" key gives an empty list rather than null; setPins swaps in
     * the caller's list as given.
     */
    @Expose
    @SerializedName("pins")
    private List<PinItem> pins = new ArrayList<>();

    public long getFollowedBoard() {
        return followedBoard;
    }

    public void setFollowedBoard(long followedBoard) {
        this.followedBoard = followedBoard;
    }

    public List<PinItem> getPins() {
        return pins;
    }

    public void setPins(List<PinItem> pins) {
        this.pins = pins;
    }
}
