/*
 * Pages system messages: a list of nested SystemMsgItemInfo entries plus an int morePage. Each
 * entry holds a push title, message, link and type, with an id and a creation time, all as
 * Strings.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class SystemMsgInfo extends BaseModelImpl implements Serializable {

    private List<SystemMsgItemInfo> dataList;

    /**
     * The same int morePage field as in SearchOrganListInfo and SpecialDetailInfo; it is 0 when
     * never set.
     */
    private int morePage;

    public final List<SystemMsgItemInfo> getDataList() {
        return dataList;
    }

    public final void setDataList(List<SystemMsgItemInfo> dataList) {
        this.dataList = dataList;
    }

    public final int getMorePage() {
        return morePage;
    }

    public final void setMorePage(int morePage) {
        this.morePage = morePage;
    }

    /**
     * Static, so an entry holds no reference to an outer SystemMsgInfo and can be built or passed
     * around alone; it implements Serializable, as the outer class does.
     */
    public static final class SystemMsgItemInfo implements Serializable {

        /**
         * Every field here, id and createTime included, is a String kept exactly as set, with no
         * parsing.
         */
        private String createTime;
        private String id;
        private String pushLink;
        private String pushMsg;
        private String pushTitle;
        private String pushType;

        public final String getCreateTime() {
            return createTime;
        }

        public final void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getPushLink() {
            return pushLink;
        }

        public final void setPushLink(String pushLink) {
            this.pushLink = pushLink;
        }

        public final String getPushMsg() {
            return pushMsg;
        }

        public final void setPushMsg(String pushMsg) {
            this.pushMsg = pushMsg;
        }

        public final String getPushTitle() {
            return pushTitle;
        }

        public final void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public final String getPushType() {
            return pushType;
        }

        public final void setPushType(String pushType) {
            this.pushType = pushType;
        }
    }
}
