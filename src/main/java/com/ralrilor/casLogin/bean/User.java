package com.ralrilor.casLogin.bean;

/**
 * A login account as the session (UserSession) and the table_nox_user rows (UserDao) hold it:
 * its openid, its tokens and whether it is the current account.
 */
public class User {

    private String openid;

    private String accessToken;

    private String refreshToken;

    private String tokenType;

    private String scope;

    /** As stored in the table's expires_in column. */
    private String expiresIn;

    private boolean current;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
