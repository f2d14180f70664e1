package com.ralrilor.casLogin.bean.pojo;

/**
 * The outcome of a token refresh as the interceptors pass it on (TokenService.refreshToken): code 0
 * with the new tokens, or code 10404 alone when the refresh token is no longer valid.
 */
public class NoxToken {

    private int code;

    private String access_token;

    private String refresh_token;

    private String openid;

    private String scope;

    private String token_type;

    private long expires_in;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
