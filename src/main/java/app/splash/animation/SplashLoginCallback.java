/*
 * Auth callback the splash activity uses to route the user after a token check. On start or on a
 * token error, it marks the stored current user as logged out, reloads the shared
 * UserConfig.userInfo, opens login, runs the failure callback and closes the activity. On a token,
 * it puts the access token on the shared user, asks the activity's view model to sync, reloads
 * UserConfig.userInfo and runs the success callback. Every path leaves UserConfig.userInfo
 * non-null, falling back to a new UserInfo when no user is stored.
 */
package app.splash.animation;

import app.fitness.data.UserConfig;
import app.store.query.UserRepository;

import auth.listener.AuthListener;

import com.ralrilor.app.fitness.module.splash.ui.SplashActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SplashLoginCallback implements AuthListener {
   public final SplashActivity activity;
   public final Function0 onFailure;
   public final Function0 onSuccess;

   public SplashLoginCallback(SplashActivity activity, Function0 onSuccess, Function0 onFailure) {
      this.activity = activity;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   @Override
   public void onStart() {
      UserInfo userInfo = UserRepository.getCurrentUser();
      if (userInfo != null) {
         // The logged-out flag is saved before the reload below, so the reload reads the updated
         // record.
         userInfo.setLogin(false);
         UserRepository.saveUserInfo(userInfo);
      }

      UserInfo current = UserRepository.getCurrentUser();
      // With no stored user, the shared slot gets a blank UserInfo rather than null.
      UserConfig.userInfo = current != null ? current : new UserInfo();
      CoroutineUtils.openLogin(this.activity);
      this.onFailure.invoke();
      this.activity.finish();
   }

   @Override
   public void onToken(String accessToken, String extra) {
      // A null token skips setting the token and syncing, but still reloads the user and reports
      // success.
      if (accessToken != null) {
         Intrinsics.checkNotNullParameter(accessToken, "accessToken");
         // The shared user is filled in first, so the token has an object to land on even if
         // nothing loaded it yet.
         if (UserConfig.userInfo == null) {
            UserInfo stored = UserRepository.getCurrentUser();
            UserInfo initial;
            if (stored != null) {
               initial = stored;
            } else {
               initial = new UserInfo();
            }

            UserConfig.userInfo = initial;
         }

         UserInfo userInfo = UserConfig.userInfo;
         if (userInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
            throw null;
         }

         userInfo.setAccessToken(accessToken);
         // The sync is started while the shared user holds the new token.
         this.activity.getUserInfoViewModel().syncUserInfo();
      }

      // After the sync call, the shared user is reloaded from the repository, falling back to a
      // new UserInfo when none is stored.
      UserInfo current = UserRepository.getCurrentUser();
      UserInfo refreshed;
      if (current != null) {
         refreshed = current;
      } else {
         refreshed = new UserInfo();
      }

      UserConfig.userInfo = refreshed;
      this.onSuccess.invoke();
   }

   @Override
   public void onTokenError(Throwable error) {
      // Same steps as onStart: log out and save, reload the shared user, open login, run the
      // failure callback, then finish.
      UserInfo userInfo = UserRepository.getCurrentUser();
      if (userInfo != null) {
         userInfo.setLogin(false);
         UserRepository.saveUserInfo(userInfo);
      }

      UserInfo current = UserRepository.getCurrentUser();
      UserConfig.userInfo = current != null ? current : new UserInfo();
      CoroutineUtils.openLogin(this.activity);
      this.onFailure.invoke();
      this.activity.finish();
   }
}
