/*
 * Full detail of one pin: everything PinItem holds plus links to related pins, a like flag and a
 * category. The single links viaPin, originalPin, prev and next stay null when their keys are
 * missing, while repins and siblings start as empty lists. Each added field carries @Expose.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PinInfo extends PinItem {
    /**
     * The pin this one came through, or null when the response omits it.
     */
    @Expose
    @SerializedName("via_pin")
    private PinItem viaPin;

    /**
     * Separate from viaPin, so both links can be set at once; null when absent.
     */
    @Expose
    @SerializedName("original_pin")
    private PinItem originalPin;

    /**
     * Starts empty, so a response without "repins" gives an empty list; an explicit JSON null
     * still sets it to null.
     */
    @Expose
    @SerializedName("repins")
    private List<PinItem> repins = new ArrayList<>();

    /**
     * A primitive flag that reads false when the key is missing.
     */
    @Expose
    @SerializedName("hide_origin")
    private boolean hideOrigin;

    /**
     * prev and next are single neighbouring PinItems, each null when its key is missing.
     */
    @Expose
    @SerializedName("prev")
    private PinItem prev;

    @Expose
    @SerializedName("next")
    private PinItem next;

    /**
     * Starts empty like repins; setSiblings stores the caller's list as given.
     */
    @Expose
    @SerializedName("siblings")
    private List<PinItem> siblings = new ArrayList<>();

    /**
     * Reads false when the key is missing.
     */
    @Expose
    @SerializedName("liked")
    private boolean liked;

    /**
     * Null when the key is missing.
     */
    @Expose
    @SerializedName("category")
    private String category;

    public PinItem getViaPin() {
        return viaPin;
    }

    public void setViaPin(PinItem viaPin) {
        this.viaPin = viaPin;
    }

    public PinItem getOriginalPin() {
        return originalPin;
    }

    public void setOriginalPin(PinItem originalPin) {
        this.originalPin = originalPin;
    }

    public List<PinItem> getRepins() {
        return repins;
    }

    public void setRepins(List<PinItem> repins) {
        this.repins = repins;
    }

    public boolean isHideOrigin() {
        return hideOrigin;
    }

    public void setHideOrigin(boolean hideOrigin) {
        this.hideOrigin = hideOrigin;
    }

    public PinItem getPrev() {
        return prev;
    }

    public void setPrev(PinItem prev) {
        this.prev = prev;
    }

    public PinItem getNext() {
        return next;
    }

    public void setNext(PinItem next) {
        this.next = next;
    }

    public List<PinItem> getSiblings() {
        return siblings;
    }

    public void setSiblings(List<PinItem> siblings) {
        this.siblings = siblings;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
