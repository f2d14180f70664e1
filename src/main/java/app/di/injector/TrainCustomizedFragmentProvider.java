/*
 * Dagger Android injector for TrainCustomizedFragment, with a nested factory that Dagger uses to
 * build an injector for each fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainCustomizedFragment;

import dagger.android.AndroidInjector;

public interface TrainCustomizedFragmentProvider extends AndroidInjector<TrainCustomizedFragment> {

    interface TrainCustomizedFragmentFactory extends AndroidInjector.Factory<TrainCustomizedFragment> {

    }

}
