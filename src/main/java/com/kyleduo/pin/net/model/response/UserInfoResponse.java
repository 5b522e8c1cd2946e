/*
 * Gson model of a response that carries one user's full profile under the "user" key, read back
 * through getUserInfo on top of the BaseModel fields.
 */
package com.kyleduo.pin.net.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.user.UserInfo;

public class UserInfoResponse extends BaseModel {
    /**
     * Null when the key is absent.
     */
    @Expose
    @SerializedName("user")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
