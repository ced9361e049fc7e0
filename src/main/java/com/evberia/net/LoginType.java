package com.evberia.net;

public class LoginType {

    /**
     * The login type codes are held as strings, not numbers.
     */
    public static String valueOne = "1";

    public static String valueTwo = "2";

    /**
     * Third-party login channels, equal to the loginSource codes 1 (QQ) and 2 (WeChat).
     */
    public static String QQ = valueOne;

    public static String WECHAT = valueTwo;
}
