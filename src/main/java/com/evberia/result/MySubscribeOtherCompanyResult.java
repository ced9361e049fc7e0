/*
 * Carries system-recommended company subscriptions and a login flag beside BaseResult's ErrorCode
 * and desc. The recommendation field holds a single MySubscribeOtherCompanyBean, not a list.
 */
package com.evberia.result;

import com.evberia.bean.MySubscribeOtherCompanyBean;

public class MySubscribeOtherCompanyResult extends BaseResult {
    private static final long serialVersionUID = 4837859270909697388L;

    /**
     * 系统推荐列表
     */
    private MySubscribeOtherCompanyBean systemtaglist;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    public MySubscribeOtherCompanyResult() {
        super();
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    /**
     * Returns one bean object, or null if setSystemtaglist was never called.
     */
    public MySubscribeOtherCompanyBean getSystemtaglist() {
        return systemtaglist;
    }

    public void setSystemtaglist(MySubscribeOtherCompanyBean systemtaglist) {
        this.systemtaglist = systemtaglist;
    }

    @Override
    public String toString() {
        return "MySubscribeOtherCompanyResult [systemtaglist=" + systemtaglist
                + ", islogin=" + islogin + "]";
    }

}
