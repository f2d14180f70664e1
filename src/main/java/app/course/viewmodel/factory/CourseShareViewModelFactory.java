/*
 * Dagger factory that creates a fresh CourseShareViewModel per get call, asking the provider for
 * its CourseSourceHolder each time.
 */
package app.course.viewmodel.factory;

import com.ralrilor.app.fitness.module.course.vm.CourseShareViewModel;

import app.action.list.CourseSourceHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseShareViewModelFactory implements Factory{
   public final Provider<CourseSourceHolder> provider;

   @Override
   public Object get() {
      return new CourseShareViewModel(this.provider.get());
   }

   public CourseShareViewModelFactory(Provider<CourseSourceHolder> provider) {
      this.provider = provider;
   }
}
