/*
 * Bundles three lists of search options, keyed by Gson names: art classes, organisation groups
 * reused from OrganLetterInfo, and status entries of the nested SearchStatusDatasBean type.
 * SearchDefaultInfo holds one of these as its artStatus.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

import java.util.List;

public final class SearchArtStatusInfo extends BaseModelImpl {

    @SerializedName("artClassDatas")
    private List<ArtClassListInfo> artClassDatas;

    @SerializedName("comDatas")
    private List<OrganLetterInfo> comDatas;

    @SerializedName("searchStatusDatas")
    private List<SearchStatusDatasBean> searchStatusDatas;

    public final List<ArtClassListInfo> getArtClassDatas() {
        return artClassDatas;
    }

    public final void setArtClassDatas(List<ArtClassListInfo> artClassDatas) {
        this.artClassDatas = artClassDatas;
    }

    public final List<OrganLetterInfo> getComDatas() {
        return comDatas;
    }

    public final void setComDatas(List<OrganLetterInfo> comDatas) {
        this.comDatas = comDatas;
    }

    public final List<SearchStatusDatasBean> getSearchStatusDatas() {
        return searchStatusDatas;
    }

    public final void setSearchStatusDatas(List<SearchStatusDatasBean> searchStatusDatas) {
        this.searchStatusDatas = searchStatusDatas;
    }

    /**
     * Has the same three fields as SearchStatusDatasInfo, but it is a separate nested type with
     * explicit SerializedName keys and no Serializable marker, so the two types are not
     * interchangeable.
     */
    public static final class SearchStatusDatasBean {

        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text;
        @SerializedName("isDefault")
        private int isDefault;

        public final int getId() {
            return id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        /**
         * Returns the raw int from the "isDefault" key rather than a boolean; it is 0 when the key
         * is missing.
         */
        public final int isDefault() {
            return isDefault;
        }

        public final void setDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
