/*
 * Dagger Android injector for CourseListFragment; its nested factory creates an injector for a
 * given fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.course.ui.fragment.CourseListFragment;

import dagger.android.AndroidInjector;

public interface CourseListFragmentProvider extends AndroidInjector<CourseListFragment> {

    interface CourseListFragmentFactory extends AndroidInjector.Factory<CourseListFragment> {

    }
}
