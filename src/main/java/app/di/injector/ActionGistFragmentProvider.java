/*
 * Dagger Android injector for ActionGistFragment, with a nested factory that builds an injector
 * for each fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.course.ui.fragment.ActionGistFragment;

import dagger.android.AndroidInjector;

public interface ActionGistFragmentProvider extends AndroidInjector<ActionGistFragment> {

    interface ActionGistFragmentFactory extends AndroidInjector.Factory<ActionGistFragment> {

    }
}
