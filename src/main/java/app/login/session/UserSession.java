/*
 * Keeps the in-memory current User in a lazily created singleton, loads it from UserDao on first
 * read, and mirrors each set into CoroutineUtils.currentUser.
 */
package app.login.session;

import com.ralrilor.casLogin.bean.User;

import app.splash.animation.CoroutineUtils;
import login.db.UserDao;

public class UserSession {

    public static UserSession instance;

    public User user;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) instance = new UserSession();
            }
        }
        return instance;
    }

    public User getUser() {
        // While no user is found or set, every call repeats the database lookup.
        if (this.user == null) this.user = UserDao.getInstance().getCurrentUser();
        return this.user;
    }

    public void setUser(User user) {
        // Once CoroutineUtils.currentUser exists, a non-null user's tokens and openid are copied
        // into it and it is marked current, not replaced; a null user clears it.
        if (CoroutineUtils.currentUser == null)
            CoroutineUtils.currentUser = user;
        else {
            if (user != null) {
                CoroutineUtils.currentUser.setAccessToken(user.getAccessToken());
                CoroutineUtils.currentUser.setRefreshToken(user.getRefreshToken());
                CoroutineUtils.currentUser.setOpenid(user.getOpenid());
                CoroutineUtils.currentUser.setCurrent(true);
            } else {
                CoroutineUtils.currentUser = null;
            }
        }
        this.user = user;
    }
}
