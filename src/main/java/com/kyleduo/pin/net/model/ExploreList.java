/*
 * One page of explore results from JSON: the page number, a UserInfo under "user" and a list of
 * ExploreItem entries. All fields carry @Expose; page reads 0 and user null when their keys are
 * missing.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.net.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ExploreList extends BaseModel {
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("user")
    private UserInfo user;
    /**
     * Starts as an empty list, so a response without "explores" gives an empty list; an explicit
     * JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("explores")
    private List<ExploreItem> explores = new ArrayList<>();

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public List<ExploreItem> getExplores() {
        return explores;
    }

    public void setExplores(List<ExploreItem> explores) {
        this.explores = explores;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
