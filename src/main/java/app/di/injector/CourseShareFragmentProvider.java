/*
 * Dagger Android injector for CourseShareFragment, paired with a nested factory that creates an
 * injector for each fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.course.ui.fragment.CourseShareFragment;

import dagger.android.AndroidInjector;

public interface CourseShareFragmentProvider extends AndroidInjector<CourseShareFragment> {

    interface CourseShareFragmentFactory extends AndroidInjector.Factory<CourseShareFragment> {

    }
}
