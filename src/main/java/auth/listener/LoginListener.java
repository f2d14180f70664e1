/*
 * Callback contract for a login result bean, completion, HTTP-level failure, or network-level
 * error.
 */
package auth.listener;

import com.ralrilor.casLogin.bean.pojo.LoginBean;

public interface LoginListener {
    void onLogin(LoginBean loginBean);
    void onComplete();
    void onFailure(Throwable e, int httpCode);
    void onError(Throwable e, int netCode);
}
