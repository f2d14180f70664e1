/*
 * Dagger factory that builds a FitnessDataHandler: its two constructor dependencies come from
 * their providers, and gson and cache are then injected into its public fields. Each get call
 * creates a new handler and asks every provider again.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import app.fitness.course.state.CourseStateUpdater;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitnessDataHandlerFactory implements Factory {
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<CourseStateUpdater> courseStateSourceProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<CourseLiveDataHolder> cacheProvider;

    @Override
    public Object get() {
        RepositoryManager repositoryManager = repositoryManagerProvider.get();
        CourseStateUpdater courseStateSource = courseStateSourceProvider.get();
        FitnessDataHandler instance = new FitnessDataHandler(repositoryManager, courseStateSource);
        // Field injection happens after construction; a handler used before these two assignments
        // would have no gson for jsonBody.
        instance.gson = gsonProvider.get();
        instance.cache = cacheProvider.get();
        return instance;
    }

    public FitnessDataHandlerFactory(Provider<RepositoryManager> repositoryManagerProvider,
            Provider<CourseStateUpdater> courseStateSourceProvider, Provider<Gson> gsonProvider,
            Provider<CourseLiveDataHolder> cacheProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.courseStateSourceProvider = courseStateSourceProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
    }
}
