/*
 * Wraps a LoginListener so that callbacks stop reaching it after the first one. Each method
 * forwards to the held listener if it is set, then clears the field. For example, onLogin followed
 * by onComplete delivers only onLogin. Any later callback is dropped unless the public field is
 * assigned again.
 */
package auth.listener;

import com.ralrilor.casLogin.bean.pojo.LoginBean;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class OneShotLoginListener implements LoginListener {

    public LoginListener listener;

    public OneShotLoginListener(LoginListener listener) {
        ReferenceQueue<LoginListener> referenceQueue = new ReferenceQueue<LoginListener>();
        SoftReference<LoginListener> softReference = new SoftReference<LoginListener>(listener, referenceQueue);
        // This strong field is the reference that callbacks use and that releaseReference clears.
        this.listener = listener;
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        if (listener != null) {
            listener.onLogin(loginBean);
        }
        releaseReference();
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
        releaseReference();
    }

    @Override
    public void onFailure(Throwable e, int httpCode) {
        if (listener != null) {
            listener.onFailure(e, httpCode);
        }
        releaseReference();
    }

    @Override
    public void onError(Throwable e, int netCode) {
        if (listener != null) {
            listener.onError(e, netCode);
        }
        releaseReference();
    }

    /**
     * Dropping the strong reference also lets the wrapped listener be collected once nothing else
     * holds it.
     */
    private void releaseReference() {
        listener = null;
    }

}
