/*
 * Gson model of a user: id, username, urlname, created_at, seq and an avatar. The avatar field is
 * untyped, so Gson fills it with the Map it builds for a JSON object. getAvatar turns that map
 * back into an Avatar on each call by writing it out as flat JSON with every value quoted and
 * parsing that, while setAvatar(Avatar) goes the other way through Gson. Both use the shared Gson
 * from GsonHolder.
 */
package com.kyleduo.pin.net.model;

import com.google.gson.annotations.SerializedName;
import com.kyleduo.pin.cache.GsonHolder;
import com.kyleduo.pin.base.log.Logger;

import java.util.Map;

public class User extends BaseModel {

    /**
     * Any JSON shape can land here, but only a Map is decoded by getAvatar.
     */
    @SerializedName("avatar")
    private Object avatar;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("username")
    private String username;
    @SerializedName("urlname")
    private String urlname;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("seq")
    private long seq;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUrlname() {
        return urlname;
    }

    public void setUrlname(String urlname) {
        this.urlname = urlname;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Builds a new Avatar on each call rather than caching one.
     */
    public Avatar getAvatar() {
        try {
            // Anything but a Map, including null or a String, gives null.
            if (avatar instanceof Map) {
                // rebuild a flat JSON object from the map and parse it
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                for (Object k : ((Map)avatar).keySet()) {
                    sb.append("\"").append(k).append("\"");
                    sb.append(":");
                    // Each value is written through its toString inside quotes, so {url=a.png,
                    // width=100.0} becomes {"url":"a.png","width":"100.0"}.
                    sb.append("\"").append(((Map) avatar).get(k)).append("\"");
                    sb.append(",");
                }
                // Drops the trailing comma after the last pair; with an empty map it removes the
                // "{" instead, leaving "}", which Gson rejects, so the catch returns null.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("}");
                return GsonHolder.getGson().fromJson(sb.toString(), Avatar.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any parse failure is logged and swallowed, so callers see null just as for a missing
            // avatar.
            Logger.e("ignore error" + e.getMessage());
            return null;
        }
    }

    /**
     * Stores the value as given; getAvatar only decodes it when it is a Map.
     */
    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public void setAvatar(Avatar avatar) {
        // Stored as a Map, the form Gson gives and getAvatar reads.
        this.avatar = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(avatar), Map.class);
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }
}
