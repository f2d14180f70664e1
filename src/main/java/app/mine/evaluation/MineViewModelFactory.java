/*
 * Dagger factory that builds a new MineViewModel on every get() call, asking the provider for the
 * StatsPlaceholder it needs at that moment.
 */
package app.mine.evaluation;

import app.stats.StatsPlaceholder;
import com.ralrilor.app.fitness.module.mine.vm.MineViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModelFactory implements Factory {
    public final Provider<StatsPlaceholder> provider;

    public MineViewModelFactory(Provider<StatsPlaceholder> provider) {
        super();
        this.provider = provider;
    }

    @Override
    public Object get() {
        MineViewModel viewModel = new MineViewModel(provider.get());
        return viewModel;
    }
}
