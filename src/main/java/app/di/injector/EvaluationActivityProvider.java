/*
 * Dagger Android injector for EvaluationActivity; the nested factory creates one injector for a
 * given activity instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity;

import dagger.android.AndroidInjector;

public interface EvaluationActivityProvider extends AndroidInjector<EvaluationActivity> {

    interface EvaluationActivityFactory extends AndroidInjector.Factory<EvaluationActivity> {

    }
}
