package app.fitness.data;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.ralrilor.app.fitness.arms.base.delegate.AppDelegate;

import timber.log.Timber;

/**
 * Start-up work of the app framework: a debuggable build logs through Timber to logcat.
 */
public class AppInitializer implements AppDelegate {

  @Override
  public void onCreate(Application application) {
    if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      Timber.plant(new Timber.DebugTree());
    }
  }
}
