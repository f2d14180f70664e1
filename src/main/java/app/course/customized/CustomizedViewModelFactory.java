/*
 * Dagger factory that builds a new CustomizedViewModel on every get call. Each one gets the
 * CustomizedDataHolder the provider returns at that moment, so no view model is reused across
 * calls.
 */
package app.course.customized;

import app.course.customized.api.CustomizedDataHolder;

import com.ralrilor.app.fitness.module.discovery.vm.CustomizedViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizedViewModelFactory implements Factory {

    public final Provider<CustomizedDataHolder> repositoryProvider;

    public CustomizedViewModelFactory(Provider<CustomizedDataHolder> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        CustomizedDataHolder repository = (CustomizedDataHolder) this.repositoryProvider.get();
        return new CustomizedViewModel(repository);
    }
}
