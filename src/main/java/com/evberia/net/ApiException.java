/*
 * Unchecked exception that carries, besides its message, an int code and a detail text returned by
 * getDetail.
 */
package com.evberia.net;

public class ApiException extends RuntimeException {
    private int code;
    private String detail;

    public ApiException(String detail, int code, String message) {
        super(message);
        this.code = code;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
