/*
 * Art detail that also implements BaseModel. It repeats BaseModelImpl's code, message and login
 * flag, with the flag starting at -1, because it already extends ArtDetailInfo and Java allows
 * only one superclass.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModel;

public final class ArtDetailOnlyNetInfo extends ArtDetailInfo implements BaseModel {
    private int code;
    private String msg;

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
