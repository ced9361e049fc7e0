/*
 * Carries one page of download entries, stored as SpecialSessionBean items, together with a
 * next-page flag, a login flag and the ErrorCode and desc inherited from BaseResult. It has the
 * same fields and accessors as MyCollectSpecialResult but is a separate type, so one cannot be
 * passed where the other is expected.
 */
package com.evberia.result;

import com.evberia.bean.SpecialSessionBean;

import java.util.List;

public class MyDownloadResult extends BaseResult {
    private static final long serialVersionUID = -4043109591586917277L;

    /**
     * 会场列表
     */
    private List<SpecialSessionBean> datalist;

    /**
     * 是否下一页
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * Starts with datalist null and both flags at 0.
     */
    public MyDownloadResult() {
        super();
    }

    public List<SpecialSessionBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SpecialSessionBean> datalist) {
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
        return "MyCollectSpecialResult [datalist=" + datalist + ", morepage="
                + morepage + ", islogin=" + islogin + ", ErrorCode="
                + ErrorCode + ", desc=" + desc + "]";
    }

}
