/*
 * Holds where to jump after a scanned code: a target type string and that target's code, plus a
 * login flag and BaseResult's ErrorCode and desc.
 */
package com.evberia.result;

/**
 * 
 * @ClassName: ScanIndexResult
 * @Description: 发现二维码结果后的跳转参数
 */
public class ScanIndexResult extends BaseResult {
    private static final long serialVersionUID = 5489047667594484428L;

    /**
     * 是否登录:1已登陆，0未登陆
     */
    private int islogin;

    /**
     * 给定的转跳项目
     */
    private String type;

    /**
     * 转跳项目的编号
     */
    private String Code;

    public ScanIndexResult() {
        super();
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Writes the capitalised field Code, so accessor-based mapping sees a property named code
     * while field-based mapping sees Code.
     */
    public void setCode(String code) {
        Code = code;
    }

    @Override
    public String toString() {
        return "ScanIndexResult [islogin=" + islogin + ", type=" + type
                + ", Code=" + Code + ", ErrorCode=" + ErrorCode + ", desc="
                + desc + "]";
    }

}
