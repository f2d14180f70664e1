/*
 * Handles the result of the logout request. A code of 0 in the JSON body clears the database's
 * current user and the in-memory session before success is reported. Any other code, including a
 * missing one read as -1, is reported with the body's msg. Transport failures report -1 without
 * touching local state.
 */
package app.login.session;

import network.callback.ApiCallback;
import auth.listener.SoftResultListener;
import login.db.UserDao;
import util.json.AppContextHolder;

import retrofit2.Call;
import retrofit2.Response;

public final class LogoutCallback implements ApiCallback<String> {
    public final SoftResultListener listener;

    public LogoutCallback(SoftResultListener listener) {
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
        final int code = AppContextHolder.optInt(wrapperBody, "code", -1);
        final String msg = AppContextHolder.optString(wrapperBody, "msg", "");
        if (code == 0) {
            UserDao.getInstance().resetCurrent(null);
            UserSession.getInstance().setUser(null);
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } else if (this.listener != null) {
            this.listener.onFinishError(new IllegalArgumentException(msg), code);
        }
    }
}
