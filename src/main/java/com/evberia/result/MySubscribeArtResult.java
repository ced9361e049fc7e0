/*
 * Carries the article subscription screen's data: the tags the user subscribed to and the tags the
 * system recommends, both as MySubscribeArtBean lists. A login flag sits beside these and
 * BaseResult's ErrorCode and desc. This result has no next-page flag.
 */
package com.evberia.result;

import com.evberia.bean.MySubscribeArtBean;

import java.util.List;

/**
 * 
 * @ClassName: MySubscribeArtResult
 * @Description: 我订阅的文章
 */
public class MySubscribeArtResult extends BaseResult {
    private static final long serialVersionUID = -4911219341791281072L;

    /**
     * 我的订阅列表
     */
    private List<MySubscribeArtBean> mytaglist;

    /**
     * 系统推荐列表
     */
    private List<MySubscribeArtBean> systemtaglist;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    public MySubscribeArtResult() {
        super();
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public List<MySubscribeArtBean> getMytaglist() {
        return mytaglist;
    }

    public void setMytaglist(List<MySubscribeArtBean> mytaglist) {
        this.mytaglist = mytaglist;
    }

    /**
     * Same element type as mytaglist, so the two lists are told apart only by the field that holds
     * them; either may be null if never set.
     */
    public List<MySubscribeArtBean> getSystemtaglist() {
        return systemtaglist;
    }

    public void setSystemtaglist(List<MySubscribeArtBean> systemtaglist) {
        this.systemtaglist = systemtaglist;
    }

    @Override
    public String toString() {
        return "MySubscribeArtResult [mytaglist=" + mytaglist
                + ", systemtaglist=" + systemtaglist + ", islogin=" + islogin
                + ", ErrorCode=" + ErrorCode + ", desc=" + desc + "]";
    }

}
