/*
 * Gson model of an image file: a storage key, a MIME type and a pixel size, with getters only.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageFile extends BaseModel {
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * MIME type, such as image/gif.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Size in pixels; reads 0 when absent.
     */
    @Expose
    @SerializedName("width")
    private int width;
    /**
     * Also 0 when absent, so code dividing by width or height must handle zero first.
     */
    @Expose
    @SerializedName("height")
    private int height;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
