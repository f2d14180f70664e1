/*
 * Dagger Android injector for TrainingFragmentNew; the nested factory creates an injector for each
 * fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.exercise.ui.fragment.TrainingFragmentNew;

import dagger.android.AndroidInjector;

public interface TrainingFragmentProvider extends AndroidInjector<TrainingFragmentNew> {

    interface TrainingFragmentFactory extends AndroidInjector.Factory<TrainingFragmentNew> {

    }
}
