package com.ralrilor.casLogin.enmu;

/**
 * The sign-in providers the login server knows; value is the provider field of login/third and of
 * the binding calls.
 */
public enum Provider {
    GOOGLE("google"),
    FB("facebook");

    public final String value;

    Provider(String value) {
        this.value = value;
    }
}
