/*
 * Fragment lifecycle callbacks that write one Timber info line when a fragment is created and one
 * when it is destroyed; every other lifecycle hook keeps the base class's empty body.
 */
package app.fitness.data;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Logs when each fragment of the app is created and destroyed.
 */
public class DefaultConverterFactory extends FragmentManager.FragmentLifecycleCallbacks {

  @Override
  public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
    // The %s takes the fragment's toString.
    Timber.i("%s - onFragmentCreated", f);
  }

  @Override
  public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
    Timber.i("%s - onFragmentDestroyed", f);
  }
}
