/*
 * Dagger Android injector for RelaxTimeFragment; the nested factory creates an injector for a
 * given fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.exercise.ui.fragment.RelaxTimeFragment;

import dagger.android.AndroidInjector;

public interface RelaxTimeFragmentProvider extends AndroidInjector<RelaxTimeFragment> {

    interface RelaxTimeFragmentFactory extends AndroidInjector.Factory<RelaxTimeFragment> {

    }

}
