/*
 * Holds a splash ad's cover picture and link URL, each read from its named JSON key; unlike most
 * classes here, it does not declare Serializable itself.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

public final class SplashAdInfo extends BaseModelImpl {

    @SerializedName("coverPic")
    private String coverPic;

    @SerializedName("linkUrl")
    private String linkUrl;

    public final String getCoverPic() {
        return coverPic;
    }

    public final void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
