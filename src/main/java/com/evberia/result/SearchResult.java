/*
 * Carries the search entry screen: hot keywords as a list of string lists, the user's history
 * keywords as a flat string list, and a login flag, beside BaseResult's ErrorCode and desc. It
 * declares Serializable directly in addition to extending BaseResult.
 */
package com.evberia.result;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: SearchResult
 * @Description: 搜索入口后台返回信息
 */
public class SearchResult extends BaseResult implements Serializable {

    /**
     * 热门关键词列表
     */
    private List<List<String>> hotkeywordslist;

    /**
     * 历史关键词列表
     */
    private List<String> historykeywordslist;
    
    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    public SearchResult() {
        super();
    }

    /**
     * Each outer element is itself a list of keywords, so hot keywords come grouped; iterate at
     * two levels and check both for null.
     */
    public List<List<String>> getHotkeywordslist() {
        return hotkeywordslist;
    }

    public void setHotkeywordslist(List<List<String>> hotkeywordslist) {
        this.hotkeywordslist = hotkeywordslist;
    }

    public List<String> getHistorykeywordslist() {
        return historykeywordslist;
    }

    public void setHistorykeywordslist(List<String> historykeywordslist) {
        this.historykeywordslist = historykeywordslist;
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    @Override
    public String toString() {
        return "SearchResult [hotkeywordslist=" + hotkeywordslist
                + ", historykeywordslist=" + historykeywordslist + ", islogin="
                + islogin + "]";
    }

}
