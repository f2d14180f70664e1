/*
 * Callback contract for delivering an account's token, reporting a token error, or signalling a
 * start.
 */
package auth.listener;

public interface AuthListener {
    void onToken(String account ,String token);
    void onTokenError(Throwable e);
    void onStart();
}
