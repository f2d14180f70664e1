/*
 * Takes tokens delivered to this token listener and writes them into the shared UserSession user,
 * creating an empty User first if none exists. It then saves them to the user database on an IO
 * thread through ThreadUtils. On logout it clears the database's current-user mark and then the
 * session user.
 */
package app.login.callback;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralrilor.casLogin.bean.User;

import app.login.session.UserSession;
import app.splash.animation.CoroutineUtils;
import login.db.UserDao;
import network.api.token.TokenListener;

public class SocialLoginCallback extends TokenListener {
    @Override
    public void onToken(String accessToken, String openid, String refreshToken) {
        if (UserSession.getInstance().getUser() == null)
            UserSession.getInstance().setUser(new User());
        UserSession.getInstance().getUser().setOpenid(openid);
        UserSession.getInstance().getUser().setRefreshToken(refreshToken);
        UserSession.getInstance().getUser().setAccessToken(accessToken);
        // Setting the same object again makes UserSession.setUser copy the new tokens into
        // CoroutineUtils.currentUser, which the field setters above do not reach.
        UserSession.getInstance().setUser(UserSession.getInstance().getUser());
        // Persist the new tokens in the background
        ThreadUtils.SimpleTask<Object> task = new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // An empty openid skips the database entirely; otherwise resetCurrent runs with
                // this openid before updateTokens.
                if (!CoroutineUtils.isEmpty(openid)) {
                    UserDao.getInstance().resetCurrent(openid);
                    UserDao.getInstance().updateTokens(openid, refreshToken, accessToken, true);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        };
        ThreadUtils.executeByIo(task);
    }

    @Override
    public void onLogout(boolean isSuccess) {
        UserDao.getInstance().resetCurrent(null);
        UserSession.getInstance().setUser(null);
    }
}
