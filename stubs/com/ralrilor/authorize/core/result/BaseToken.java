// Stand-in for the token of the maker's authorize SDK (com.ralrilor.authorize), which no registry
// serves: the token a provider sign-in gives. _ReenterActivity makes them for the account picked.
package com.ralrilor.authorize.core.result;

public class BaseToken {
    private final String accessToken;

    public BaseToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
