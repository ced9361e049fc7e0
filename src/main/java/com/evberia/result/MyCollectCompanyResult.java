/*
 * Carries one page of the user's collected companies back from the server: a list of
 * CompanyListBean entries, a next-page flag and a login flag. These sit beside the ErrorCode and
 * desc fields it inherits from BaseResult. Callers fill it through the setters and read it through
 * the getters, and nothing is checked or derived.
 */
package com.evberia.result;

import com.evberia.bean.CompanyListBean;

import java.util.List;

/**
 * 
 * @ClassName: MyCollectCompanyResult
 * @Description: 我的收藏公司
 */
public class MyCollectCompanyResult extends BaseResult {
    private static final long serialVersionUID = -1220325402280661606L;

    /**
     * 公司列表
     */
    private List<CompanyListBean> datalist;

    /**
     * 是否下一页:0无1有
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * Leaves datalist null and both int flags at 0, so an unfilled result reads as no next page
     * and not logged in.
     */
    public MyCollectCompanyResult() {
        super();
    }

    public List<CompanyListBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<CompanyListBean> datalist) {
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
        return "MyCollectCompanyResult [datalist=" + datalist + ", morepage="
                + morepage + ", islogin=" + islogin + ", ErrorCode="
                + ErrorCode + ", desc=" + desc + "]";
    }

}
