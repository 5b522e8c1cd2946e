/*
 * Counts returned by a search: pin_count, board_count and user_count, each a long carrying
 * @Expose. A missing key leaves its count at 0. SearchPinsResult extends this to add the matching
 * pins.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult extends BaseModel {
    @Expose
    @SerializedName("pin_count")
    private long pinCount;
    @Expose
    @SerializedName("board_count")
    private long boardCount;
    @Expose
    @SerializedName("user_count")
    private long userCount;

    public long getPinCount() {
        return pinCount;
    }

    public void setPinCount(long pinCount) {
        this.pinCount = pinCount;
    }

    public long getBoardCount() {
        return boardCount;
    }

    public void setBoardCount(long boardCount) {
        this.boardCount = boardCount;
    }

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }
}
