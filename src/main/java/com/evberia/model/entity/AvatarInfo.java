/*
 * Serializable set of four avatar picture strings keyed by size, each filled by Gson from a key
 * such as "100_100".
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AvatarInfo implements Serializable {
    /**
     * These keys begin with digits, which a Java identifier cannot, so each field needs its
     * SerializedName to be matched at all.
     */
    @SerializedName("100_100")
    private String avatar100_100;
    @SerializedName("150_150")
    private String avatar150_150;
    @SerializedName("255_255")
    private String avatar255_255;
    @SerializedName("50_50")
    private String avatar50_50;

    /**
     * Each getter returns null for any size that is missing from the data, since no default is
     * set.
     */
    public final String getAvatar100_100() {
        return avatar100_100;
    }

    public final String getAvatar150_150() {
        return avatar150_150;
    }

    public final String getAvatar255_255() {
        return avatar255_255;
    }

    public final String getAvatar50_50() {
        return avatar50_50;
    }

    public final void setAvatar100_100(String avatar100_100) {
        this.avatar100_100 = avatar100_100;
    }

    public final void setAvatar150_150(String avatar150_150) {
        this.avatar150_150 = avatar150_150;
    }

    public final void setAvatar255_255(String avatar255_255) {
        this.avatar255_255 = avatar255_255;
    }

    public final void setAvatar50_50(String avatar50_50) {
        this.avatar50_50 = avatar50_50;
    }
}
