/*
 * Serializable contract for a result that carries a numeric code, a message and a login flag.
 */
package com.evberia.model;

import java.io.Serializable;

public interface BaseModel extends Serializable {

    int getCode();

    String getMsg();

    /**
     * 返回本次网络请求后是否是登录状态
     */
    int isLogin();

    void setCode(int code);

    void setLogin(int isLogin);

    void setMsg(String msg);
}
