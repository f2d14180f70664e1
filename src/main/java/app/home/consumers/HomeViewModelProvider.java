/*
 * Dagger factory that builds a HomeViewModel from an injected provider of FitnessDataHandler.
 */
package app.home.consumers;

import app.course.recommend.FitnessDataHandler;

import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelProvider implements Factory {
    public final Provider<FitnessDataHandler> viewModelProvider;

    @Override
    public Object get() {
        // Each call builds a new HomeViewModel and asks the provider for its handler again; no
        // instance is cached here.
        return new HomeViewModel(this.viewModelProvider.get());
    }

    public HomeViewModelProvider(Provider<FitnessDataHandler> provider) {
        this.viewModelProvider = provider;
    }
}
