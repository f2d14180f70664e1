// Stand-in for the sign-in result of the maker's authorize SDK (com.ralrilor.authorize), which no
// registry serves: the token of the provider account the user signed in with.
package com.ralrilor.authorize.core.result;

public class LoginResult {
    private final BaseToken token;

    public LoginResult(BaseToken token) {
        this.token = token;
    }

    public BaseToken getToken() {
        return token;
    }
}
