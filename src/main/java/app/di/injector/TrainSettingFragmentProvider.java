/*
 * Dagger Android injector for TrainSettingFragment; its nested factory creates one injector for
 * each given fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainSettingFragment;

import dagger.android.AndroidInjector;

public interface TrainSettingFragmentProvider extends AndroidInjector<TrainSettingFragment> {

    interface TrainSettingFragmentFactory extends AndroidInjector.Factory<TrainSettingFragment> {

    }
}
