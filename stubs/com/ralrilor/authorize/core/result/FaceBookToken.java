// Stand-in for the Facebook token of the maker's authorize SDK (com.ralrilor.authorize), which no
// registry serves: the access token of the Facebook account signed in and that account's id.
package com.ralrilor.authorize.core.result;

public class FaceBookToken extends BaseToken {
    private final AccessTokenBean accessTokenBean;

    public FaceBookToken(AccessTokenBean accessTokenBean) {
        super(accessTokenBean.token);
        this.accessTokenBean = accessTokenBean;
    }

    public AccessTokenBean getAccessTokenBean() {
        return accessTokenBean;
    }

    public static class AccessTokenBean {
        public final String token;
        public final String userId;

        public AccessTokenBean(String token, String userId) {
            this.token = token;
            this.userId = userId;
        }
    }
}
