package com.evberia.net;

public class LoginType {

    /**
     * The login type codes are held as strings, not numbers.
     */
    public static String valueOne = "1";

    public static String valueTwo = "2";
}
