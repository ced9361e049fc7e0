/*
 * Carries a user's journey page: a list of JourneyBean entries, a separate journey-date list, a
 * next-page flag and a login flag, plus the ErrorCode and desc inherited from BaseResult. The date
 * list is typed only as Object, so whatever structure it is given is stored unchanged and must be
 * cast by the reader.
 */
package com.evberia.result;

import com.evberia.bean.JourneyBean;

import java.util.List;

/**
 * 
 * @ClassName: MyJourneyResult
 * @Description: 行程
 */
public class MyJourneyResult extends BaseResult {
    private static final long serialVersionUID = -1415247444064010380L;

    /**
     * 是否下一页:0无1有
     */
    private int morepage;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * 行程日期列表
     */
    private Object journeydatelist;

    /**
     * 行程列表
     */
    private List<JourneyBean> datalist;

    public MyJourneyResult() {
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

    /**
     * Returns the stored Object as is; callers must check its runtime type before casting, since
     * this class fixes no element type.
     */
    public Object getJourneydatelist() {
        return journeydatelist;
    }

    public void setJourneydatelist(Object journeydatelist) {
        this.journeydatelist = journeydatelist;
    }

    public List<JourneyBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<JourneyBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        return "MyJourneyResult [morepage=" + morepage + ", islogin="
                + islogin + ", journeydatelist=" + journeydatelist
                + ", datalist=" + datalist + ", ErrorCode=" + ErrorCode
                + ", desc=" + desc + "]";
    }

}
