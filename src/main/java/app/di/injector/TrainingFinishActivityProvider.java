/*
 * Dagger Android injector for TrainingFinishActivity, with a nested factory that builds an
 * injector for a given activity instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;

import dagger.android.AndroidInjector;

public interface TrainingFinishActivityProvider extends AndroidInjector<TrainingFinishActivity> {

    interface TrainingFinishActivityFactory extends AndroidInjector.Factory<TrainingFinishActivity> {

    }
}
