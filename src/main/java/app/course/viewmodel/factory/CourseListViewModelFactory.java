/*
 * Dagger factory that builds a new CourseListViewModel on each get call, taking its
 * CourseRepositoryHolder from the injected provider at that moment.
 */
package app.course.viewmodel.factory;

import com.ralrilor.app.fitness.module.course.vm.CourseListViewModel;

import app.action.list.CourseRepositoryHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseListViewModelFactory implements Factory{
   public final Provider<CourseRepositoryHolder> provider;

   @Override
   public Object get() {
      return new CourseListViewModel(this.provider.get());
   }

   public CourseListViewModelFactory(Provider<CourseRepositoryHolder> provider) {
      this.provider = provider;
   }
}
