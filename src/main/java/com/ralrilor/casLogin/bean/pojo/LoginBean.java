package com.ralrilor.casLogin.bean.pojo;

/**
 * The login server's reply to a provider login (login/third) and to a token refresh (oauth/token):
 * code 0 with the account's openid and tokens, any other code with none of them. Read by Gson
 * from the reply's fields of the same names.
 */
public class LoginBean {

    private int code;

    private String openid;

    private String accessToken;

    private String refreshToken;

    private String tokenType;

    /** Seconds the access token stays valid. */
    private long expiresIn;

    private String scope;

    public int getCode() {
        return code;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getScope() {
        return scope;
    }
}
