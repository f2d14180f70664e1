/*
 * Turns the HTTP result of the third-party unbinding request into a SoftResultListener call. A
 * transport failure is reported with code -1, and a response body is read as JSON text for its
 * code and msg fields.
 */
package app.login.session;

import auth.listener.SoftResultListener;
import network.callback.ApiCallback;
import util.json.AppContextHolder;

import retrofit2.Call;
import retrofit2.Response;

public final class BindCallback implements ApiCallback<String> {
    public final SoftResultListener listener;

    public BindCallback(SoftResultListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.listener != null) {
            this.listener.onFinishError(t, -1);
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String wrapperBody = response.body();
        // When the body has no code field, the default -1 sends it to the error branch, with msg
        // or an empty string as the exception text.
        final int code = AppContextHolder.optInt(wrapperBody, "code", -1);
        final String msg = AppContextHolder.optString(wrapperBody, "msg", "");
        if (code == 0) {
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } else if (this.listener != null) {
            this.listener.onFinishError(new IllegalArgumentException(msg), code);
        }
    }
}
