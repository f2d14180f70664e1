package com.ralrilor.casLogin.exception;

/**
 * The login server no longer takes the refresh token (code 10404): the user has to sign in again.
 * network.api.ApiClient.enqueue reports it as the failure of the call.
 */
public class RefreshTokenInvalidException extends Exception {

    public RefreshTokenInvalidException(String message) {
        super(message);
    }
}
