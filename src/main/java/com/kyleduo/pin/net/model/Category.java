package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category extends BaseModel {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The id boards are created and edited with; Board.getCategoryId() holds the same value.
     */
    @Expose
    @SerializedName("urlname")
    private String urlName;
    /**
     * Cover pins. Starts empty when the key is absent.
     */
    @Expose
    @SerializedName("covers")
    private List<PinItem> covers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrlName() {
        return urlName;
    }

    public List<PinItem> getCovers() {
        return covers;
    }
}
