/*
 * Gson model of the reply to a like, keeping the pin and user ids, a seq number and liked_at. All
 * four fields are longs carrying @Expose, so any missing key reads as 0; the accessors only read
 * and copy values.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeResultInfo extends BaseModel {
    @Expose
    @SerializedName("pin_id")
    private long pinId;
    @Expose
    @SerializedName("user_id")
    private long userId;
    /**
     * Kept as a plain long; nothing here orders or checks it.
     */
    @Expose
    @SerializedName("seq")
    private long seq;
    /**
     * A long whose unit is not stated here; 0 when absent.
     */
    @Expose
    @SerializedName("liked_at")
    private long likedAt;

    public long getPinId() {
        return pinId;
    }

    public void setPinId(long pinId) {
        this.pinId = pinId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getLikedAt() {
        return likedAt;
    }

    public void setLikedAt(long likedAt) {
        this.likedAt = likedAt;
    }
}
