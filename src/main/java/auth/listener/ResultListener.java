/*
 * Callback contract for success, finish, and two error variants that each carry an HTTP code.
 */
package auth.listener;

public interface ResultListener {
    void onSuccess();
    void onFinish();
    void onError(Throwable error,int httpCode);
    void onFinishError(Throwable error,int httpCode);
}
