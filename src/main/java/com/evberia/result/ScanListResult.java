/*
 * Carries one page of scan records as ScanListBean entries, with a next-page flag and a login flag
 * beside BaseResult's ErrorCode and desc. Setters store the given references directly and getters
 * return them, with no checks.
 */
package com.evberia.result;

import com.evberia.bean.ScanListBean;

import java.util.List;

public class ScanListResult extends BaseResult {
    private static final long serialVersionUID = -4843553458135587386L;

    /**
     * 会场列表
     */
    private List<ScanListBean> datalist;

    /**
     * 是否下一页
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * Leaves datalist null and morepage and islogin at 0 until set.
     */
    public ScanListResult() {
        super();
    }

    public List<ScanListBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ScanListBean> datalist) {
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
