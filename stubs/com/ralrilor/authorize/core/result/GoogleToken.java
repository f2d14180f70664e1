// Stand-in for the Google token of the maker's authorize SDK (com.ralrilor.authorize), which no
// registry serves: the ID token of the Google account signed in, which the login server takes as
// the code of login/third.
package com.ralrilor.authorize.core.result;

public class GoogleToken extends BaseToken {
    private final String idToken;

    public GoogleToken(String idToken) {
        super(idToken);
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
