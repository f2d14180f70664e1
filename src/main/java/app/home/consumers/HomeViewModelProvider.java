package app.home.consumers;

import app.course.recommend.FitnessDataHandler;

import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;

import w.c.c;
import z.a.a;

public final class HomeViewModelProvider implements c {
    public final a<FitnessDataHandler> viewModelProvider;

    /**
     * Builds a new HomeViewModel on every call and asks the provider for its FitnessDataHandler
     * each time; nothing is cached here.
     */
    @Override
    public Object get() {
        return new HomeViewModel(this.viewModelProvider.get());
    }

    public HomeViewModelProvider(a<FitnessDataHandler> provider) {
        this.viewModelProvider = provider;
    }
}
