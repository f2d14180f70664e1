/*
 * Forwards AuthListener callbacks to a target held only through a SoftReference, so the wrapper
 * alone does not keep the target strongly reachable. Once the garbage collector clears the
 * reference, or if the target was null from the start, each callback is silently dropped.
 */
package auth.listener;

import java.lang.ref.SoftReference;

public class SoftAuthListener implements AuthListener {
    public SoftReference<AuthListener> listener;

    public SoftAuthListener(AuthListener listener){
        this.listener = new SoftReference<AuthListener>(listener);
    }

    @Override
    public void onToken(String account ,String token) {
        // The field is public and may be nulled externally, and get() returns null after the
        // referent is cleared, so both checks are needed.
        if (listener != null) {
            AuthListener _listener = listener.get();
            if (_listener != null) {
                _listener.onToken(account,token);
            }
        }
    }

    @Override
    public void onTokenError(Throwable e) {
        if (listener != null) {
            AuthListener _listener = listener.get();
            if (_listener != null) {
                _listener.onTokenError(e);
            }
        }
    }

    @Override
    public void onStart() {
        if (listener != null) {
            AuthListener _listener = listener.get();
            if (_listener != null) {
                _listener.onStart();
            }
        }
    }
}
