/*
 * An ImageFile that also carries pin_id and file_id; pin_id is read as a String while file_id is a
 * long, so a missing file_id reads as 0.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.SerializedName;

public class Cover extends ImageFile {
    @SerializedName("pin_id")
    private String pinId;
    @SerializedName("file_id")
    private long fileId;

    public String getPinId() {
        return pinId;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
