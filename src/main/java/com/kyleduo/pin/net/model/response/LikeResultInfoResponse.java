package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.LikeResultInfo;

public class LikeResultInfoResponse extends BaseModel {
    /**
     * Non-null when the pin is now liked, null when it is no longer liked.
     */
    @Expose
    @SerializedName("like")
    private LikeResultInfo likeResultInfo;

    public LikeResultInfo getLikeResultInfo() {
        return likeResultInfo;
    }
}
