package com.ralrilor.casLogin.enmu;

/**
 * Scopes a provider login asks the login server for; value is the scope field of login/third.
 */
public enum Scope {
    USER_INFO_FULL("user_info_full");

    public final String value;

    Scope(String value) {
        this.value = value;
    }
}
