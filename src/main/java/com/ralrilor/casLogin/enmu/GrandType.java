package com.ralrilor.casLogin.enmu;

/**
 * OAuth grant types the login server's oauth/token takes; value is the grant_type sent.
 */
public enum GrandType {
    REFRESH_TOKEN("refresh_token");

    public final String value;

    GrandType(String value) {
        this.value = value;
    }
}
