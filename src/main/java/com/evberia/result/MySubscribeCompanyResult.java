/*
 * Carries the user's subscribed companies as a list of MySubscribeCompanyBean entries together
 * with a login flag, alongside the ErrorCode and desc inherited from BaseResult. It holds no
 * system-recommended list.
 */
package com.evberia.result;

import com.evberia.bean.MySubscribeCompanyBean;

import java.util.List;

/**
 * 
 * @ClassName: MySubscribeCompanyResult
 * @Description: 我订阅的公司
 */
public class MySubscribeCompanyResult extends BaseResult {
    private static final long serialVersionUID = 8130100158083109312L;

    /**
     * 我的订阅列表
     */
    private List<MySubscribeCompanyBean> mytaglist;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * Leaves mytaglist null and islogin 0 until the setters run.
     */
    public MySubscribeCompanyResult() {
        super();
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public List<MySubscribeCompanyBean> getMytaglist() {
        return mytaglist;
    }

    public void setMytaglist(List<MySubscribeCompanyBean> mytaglist) {
        this.mytaglist = mytaglist;
    }

    @Override
    public String toString() {
        return "MySubscribeCompanyResult [mytaglist=" + mytaglist
                + ", islogin=" + islogin + "]";
    }

}
