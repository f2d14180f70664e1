/*
 * Dagger factory that constructs a new EvaluationViewModel for every get call, using the
 * EvaluationManager the provider returns then.
 */
package app.course.viewmodel.factory;

import com.ralrilor.app.fitness.module.course.vm.EvaluationViewModel;

import app.action.list.EvaluationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationViewModelFactory implements Factory{
   public final Provider<EvaluationManager> provider;

   @Override
   public Object get() {
      return new EvaluationViewModel(this.provider.get());
   }

   public EvaluationViewModelFactory(Provider<EvaluationManager> provider) {
      this.provider = provider;
   }
}
