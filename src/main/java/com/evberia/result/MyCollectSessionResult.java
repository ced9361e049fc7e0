/*
 * Carries one page of the user's collected sessions: a list of SessionBean entries, a next-page
 * flag and a login flag, alongside the ErrorCode and desc fields inherited from BaseResult. Values
 * pass straight through the setters and getters with no checks.
 */
package com.evberia.result;

import com.evberia.bean.SessionBean;

import java.util.List;

/**
 * 
 * @ClassName: MyCollectSessionResult
 * @Description: 我的收藏会场
 */
public class MyCollectSessionResult extends BaseResult {
    private static final long serialVersionUID = 6760816250943878145L;

    /**
     * 会场列表
     */
    private List<SessionBean> datalist;

    /**
     * 是否下一页0无1有
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    public MyCollectSessionResult() {
        super();
    }

    public List<SessionBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SessionBean> datalist) {
        this.datalist = datalist;
    }

    public int getMorepage() {
        return morepage;
    }

    public void setMorepage(int morepage) {
        this.morepage = morepage;
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    @Override
    public String toString() {
        // Lists this class's three fields first and then the inherited ErrorCode and desc, so one
        // log line shows both the data and the error state.
        return "MyCollectSessionResult [datalist=" + datalist + ", morepage="
                + morepage + ", islogin=" + islogin + ", ErrorCode="
                + ErrorCode + ", desc=" + desc + "]";
    }

}
