/*
 * Carries a recommendation page: category entries, picture entries and a page of ArtListBean
 * articles, with a next-page flag and a login flag, beside BaseResult's ErrorCode and desc. The
 * login flag is a String while the next-page flag is an int, so the two are read differently.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;
import com.evberia.bean.ReCatlistBean;
import com.evberia.bean.RePiclistBean;

import java.util.List;

public class RecommendResult extends BaseResult {
    private static final long serialVersionUID = -4043109591586917277L;

    /**
     * 分类列表
     */
    private List<ReCatlistBean> catlist;

    /**
     * 图片列表
     */
    private List<RePiclistBean> piclist;

    /**
     * 文章列表
     */
    private List<ArtListBean> datalist;
    /**
     * 是否下一页
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private String islogin;

    public RecommendResult() {
        super();
    }

    public List<ReCatlistBean> getCatlist() {
        return catlist;
    }

    public void setCatlist(List<ReCatlistBean> catlist) {
        this.catlist = catlist;
    }

    public List<RePiclistBean> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<RePiclistBean> piclist) {
        this.piclist = piclist;
    }

    public List<ArtListBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ArtListBean> datalist) {
        this.datalist = datalist;
    }

    public int getMorepage() {
        return morepage;
    }

    public void setMorepage(int morepage) {
        this.morepage = morepage;
    }

    /**
     * Returns the flag as text; it is null until set, so compare against "1" with the literal
     * first to avoid a NullPointerException.
     */
    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    /**
     * Static accessor for the fixed serialization version constant; it reads no instance state and
     * can be called without an object.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        return "RecommendResult [catlist=" + catlist + ", piclist=" + piclist
                + ", datalist=" + datalist + ", morepage=" + morepage
                + ", islogin=" + islogin + "]";
    }

}
