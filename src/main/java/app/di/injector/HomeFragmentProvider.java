/*
 * Dagger Android injector for HomeFragment; its nested factory builds an injector for each
 * fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeFragmentProvider extends AndroidInjector<HomeFragment> {

    interface HomeFragmentFactory extends AndroidInjector.Factory<HomeFragment> {

    }

}
