/*
 * Forwards ResultListener callbacks to a target held only through a SoftReference. Each of the
 * four methods reads the referent afresh on every call and skips delivery when either the field or
 * the referent is null. A target that has been cleared by the collector, or that was null when
 * constructed, therefore receives nothing.
 */
package auth.listener;

import java.lang.ref.SoftReference;

public class SoftResultListener implements ResultListener {

    /**
     * Public and mutable, so each callback guards against it being set to null.
     */
    public SoftReference<ResultListener> listener;

    public SoftResultListener(ResultListener listener) {
        this.listener = new SoftReference<ResultListener>(listener);
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // The target is read into a local so that a collection between the null check and the
            // call cannot cause a NullPointerException.
            ResultListener _listener = listener.get();
            if (_listener != null) {
                _listener.onSuccess();
            }
        }
    }

    @Override
    public void onError(Throwable error, int httpCode) {
        if (listener != null) {
            ResultListener _listener = listener.get();
            if (_listener != null) {
                _listener.onError(error, httpCode);
            }
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            ResultListener _listener = listener.get();
            if (_listener != null) {
                _listener.onFinish();
            }
        }
    }


    @Override
    public void onFinishError(Throwable error,int httpCode) {
        if (listener != null) {
            ResultListener _listener = listener.get();
            if (_listener != null) {
                _listener.onFinishError(error,httpCode);
            }
        }
    }


}
