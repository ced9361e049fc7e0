/*
 * Carries a single avatar object, an AvatarInfo read from the "avatar" key, with a plain getter
 * and setter.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.io.Serializable;

public final class UploadAvatarInfo extends BaseModelImpl implements Serializable {

    @SerializedName("avatar")
    private AvatarInfo avatar;

    public final AvatarInfo getAvatar() {
        return avatar;
    }

    public final void setAvatar(AvatarInfo avatar) {
        this.avatar = avatar;
    }
}
