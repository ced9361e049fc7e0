/*
 * Holds what a push should open, as a type string and a value string, beside BaseResult's
 * ErrorCode and desc; both stay null until set.
 */
package com.evberia.result;

public class PushResult extends BaseResult {

    /**
     * 打开的类型
     */
    private String pushtype;
    
    /**
     * 打开的值
     */
    private String pushvalue;

    public PushResult() {
        super();
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getPushvalue() {
        return pushvalue;
    }

    public void setPushvalue(String pushvalue) {
        this.pushvalue = pushvalue;
    }
}
