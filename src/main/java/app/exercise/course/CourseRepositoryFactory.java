/*
 * Dagger factory that builds a new TrainRecordUpdater on each get, passing it the
 * RepositoryManager the provider supplies at that call.
 */
package app.exercise.course;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseRepositoryFactory implements Factory {
    public final Provider<RepositoryManager> provider;

    public CourseRepositoryFactory(Provider<RepositoryManager> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // No caching: each call yields a distinct instance.
        return new TrainRecordUpdater(this.provider.get());
    }
}
