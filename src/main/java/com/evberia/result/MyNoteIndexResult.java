/*
 * Carries one page of the user's collected articles as ArtListBean entries, with a next-page flag
 * and a login flag on top of BaseResult's ErrorCode and desc. It is a plain holder: setters store
 * references and getters hand them back.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;

import java.util.List;

/**
 * 
 * @ClassName: MyNoteIndexResult
 * @Description: 我的收藏文章
 */
public class MyNoteIndexResult extends BaseResult {
    private static final long serialVersionUID = 7619050328709882655L;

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
    private int islogin;

    /**
     * With nothing set, datalist is null and morepage and islogin are 0, so callers should
     * null-check the list before iterating.
     */
    public MyNoteIndexResult() {
        super();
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

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    @Override
    public String toString() {
        return "MyCollectArtResult [datalist=" + datalist + ", morepage="
                + morepage + ", islogin=" + islogin + ", ErrorCode="
                + ErrorCode + ", desc=" + desc + "]";
    }

}
