/*
 * Plain implementation of BaseModel holding a code, a message and a login flag, which subclasses
 * inherit.
 */
package com.evberia.model;

public class BaseModelImpl implements BaseModel {
    private int code;
    private String msg;

    /**
     * Starts at -1 rather than Java's default 0, so a flag never set differs from one set to 0.
     */
    private int isLogin = -1;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public int isLogin() {
        return isLogin;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
