/*
 * Carries the special-topic subscription screen: the user's own subscribed tags and the system's
 * recommended tags, both as MySubscribeSpecialBean lists. A login flag sits beside these and
 * BaseResult's ErrorCode and desc. It has the same shape as MySubscribeArtResult but a different
 * element type.
 */
package com.evberia.result;

import com.evberia.bean.MySubscribeSpecialBean;

import java.util.List;

public class MySubscribeSpecialResult extends BaseResult {
    private static final long serialVersionUID = -4453830143637123784L;

    /**
     * 我的订阅列表
     */
    private List<MySubscribeSpecialBean> mytaglist;

    /**
     * 系统推荐列表
     */
    private List<MySubscribeSpecialBean> systemtaglist;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    public MySubscribeSpecialResult() {
        super();
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public List<MySubscribeSpecialBean> getMytaglist() {
        return mytaglist;
    }

    public void setMytaglist(List<MySubscribeSpecialBean> mytaglist) {
        this.mytaglist = mytaglist;
    }

    /**
     * Shares its element type with mytaglist, so mixing up the two setters compiles without error
     * and shows up only in the data.
     */
    public List<MySubscribeSpecialBean> getSystemtaglist() {
        return systemtaglist;
    }

    public void setSystemtaglist(List<MySubscribeSpecialBean> systemtaglist) {
        this.systemtaglist = systemtaglist;
    }

    @Override
    public String toString() {
        return "MySubscribeArtResult [mytaglist=" + mytaglist
                + ", systemtaglist=" + systemtaglist + ", islogin=" + islogin
                + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
    }

}
