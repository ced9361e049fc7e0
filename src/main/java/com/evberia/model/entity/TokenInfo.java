/*
 * Holds a token string together with two int values, targetAppId and tokenCode, each mapped from
 * its named JSON key by Gson. When their keys are absent, both ints default to 0 and the token to
 * null.
 */
package com.evberia.model.entity;

import com.google.gson.annotations.SerializedName;
import com.evberia.model.BaseModelImpl;

public final class TokenInfo extends BaseModelImpl {
    @SerializedName("targetAppId")
    private int targetAppId;

    @SerializedName("token")
    private String token;

    @SerializedName("tokenCode")
    private int tokenCode;

    public final int getTargetAppId() {
        return targetAppId;
    }

    public final void setTargetAppId(int targetAppId) {
        this.targetAppId = targetAppId;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final int getTokenCode() {
        return tokenCode;
    }

    public final void setTokenCode(int tokenCode) {
        this.tokenCode = tokenCode;
    }
}
