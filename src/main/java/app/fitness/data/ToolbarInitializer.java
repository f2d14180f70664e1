/*
 * Activity lifecycle callbacks that give each AppCompat activity its layout's toolbar as the
 * support action bar, once, on its first onStart. Only onActivityStarted does any work, and a weak
 * set remembers which activities it has already handled.
 */
package app.fitness.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nox.fitness.weight.loss.workout.R;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Makes an activity's {@code toolbar} view, when it is a Toolbar, the activity's action bar
 * without a title, the first time the activity starts. The layouts carry their own titles.
 */
public class ToolbarInitializer implements Application.ActivityLifecycleCallbacks {
  /**
   * Weak keys let a destroyed activity drop out of the set instead of being kept alive by it.
   */
  private final Set<Activity> initialized = Collections.newSetFromMap(new WeakHashMap<>());

  @Override
  public void onActivityStarted(Activity activity) {
    // The add runs first, so every activity is recorded, even one that is not an
    // AppCompatActivity, and a restart after onStop returns here at once.
    if (!initialized.add(activity) || !(activity instanceof AppCompatActivity)) {
      return;
    }
    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
    View toolbar = activity.findViewById(R.id.toolbar);
    // An action bar the activity already has is left as it is.
    if (toolbar instanceof Toolbar && appCompatActivity.getSupportActionBar() == null) {
      appCompatActivity.setSupportActionBar((Toolbar) toolbar);
      appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
