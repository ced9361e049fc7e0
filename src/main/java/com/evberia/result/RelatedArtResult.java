/*
 * Carries a page of related articles as ArtListBean entries, with a next-page flag and a login
 * flag beside BaseResult's ErrorCode and desc. Every accessor just stores or returns its field,
 * with no copying or checks.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;

import java.util.List;

/**
 * 
 * @ClassName: RelatedArtResult
 * @Description: 相关文章
 */
public class RelatedArtResult extends BaseResult {
    private static final long serialVersionUID = 4150351137616849961L;

    /**
     * 是否下一页
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * 文章列表
     */
    private List<ArtListBean> datalist;

    /**
     * Starts with datalist null and both int flags at 0 until filled.
     */
    public RelatedArtResult() {
        super();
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

    public List<ArtListBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ArtListBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        return "RelatedArtResult [morepage=" + morepage + ", islogin="
                + islogin + ", datalist=" + datalist + ", ErrorCode="
                + ErrorCode + ", desc=" + desc + "]";
    }

}
