/*
 * Dagger factory that creates a new FinishModel on each get, passing it the RepositoryManager the
 * provider supplies at that call.
 */
package app.exercise.course;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import com.ralrilor.app.fitness.module.exercise.model.FinishModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishModelFactory implements Factory {
    public final Provider<RepositoryManager> provider;

    public FinishModelFactory(Provider<RepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new FinishModel(this.provider.get());
    }
}
