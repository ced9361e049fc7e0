/*
 * Carries city data as one ReCityLetterResult plus a login flag that is a String here rather than
 * an int.
 */
package com.evberia.result;

public class ReCityResult extends BaseResult {

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private String islogin;
    /**
     * 所在城市
     */
    private ReCityLetterResult citylist;

    public ReCityResult() {
        super();
    }

    /**
     * Because the flag is text, compare it with "1" or "0" as strings; it is null, not "0", until
     * set.
     */
    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public ReCityLetterResult getCitylist() {
        return citylist;
    }

    public void setCitylist(ReCityLetterResult citylist) {
        this.citylist = citylist;
    }

    @Override
    public String toString() {
        return "ReCityResult [islogin=" + islogin + ", citylist=" + citylist
                + "]";
    }

}
