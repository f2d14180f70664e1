/*
 * Dagger Android injector for ExerciseActivity, with a nested factory that creates an injector for
 * each activity instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;

import dagger.android.AndroidInjector;

public interface ExerciseActivityProvider extends AndroidInjector<ExerciseActivity> {

    interface ExerciseActivityFactory extends AndroidInjector.Factory<ExerciseActivity> {

    }

}
