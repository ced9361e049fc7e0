package com.evberia.login;

import java.util.HashMap;

/**
 * Collects the phone number and SMS code of a mobile login for LoginPresenter.accountLogin.
 */
public final class LoginParamsBuilder {
    private final HashMap<String, String> params = new HashMap<>();

    public LoginParamsBuilder setPhone(String phone) {
        // "tel" and "code" are the server's names; setting again keeps the last value.
        params.put("tel", phone);
        return this;
    }

    public LoginParamsBuilder setVerifyCode(String verifyCode) {
        params.put("code", verifyCode);
        return this;
    }

    public HashMap<String, String> create() {
        // Returns the builder's own map, so later setters still change it.
        return params;
    }
}
