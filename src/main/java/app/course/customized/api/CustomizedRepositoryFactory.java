/*
 * Dagger factory that builds a new CustomizedDataHolder on each get call. It takes the repository
 * manager and course state updater from their providers and passes them to the constructor, then
 * sets the holder's gson field.
 */
package app.course.customized.api;

import app.fitness.course.state.CourseStateUpdater;

import com.google.gson.Gson;

import dagger.internal.Factory;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CustomizedRepositoryFactory implements Factory {

    public final Provider<CourseStateUpdater> courseStateSourceProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<RepositoryManager> repositoryManagerProvider;

    public CustomizedRepositoryFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<CourseStateUpdater> courseStateSourceProvider, Provider<Gson> gsonProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.courseStateSourceProvider = courseStateSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        RepositoryManager repositoryManager = (RepositoryManager) this.repositoryManagerProvider.get();
        CourseStateUpdater courseStateUpdater = (CourseStateUpdater) this.courseStateSourceProvider.get();
        CustomizedDataHolder repository = new CustomizedDataHolder(repositoryManager, courseStateUpdater);
        // Gson is not a constructor argument, so it is assigned afterwards; the null check makes a
        // null Gson fail get instead of leaving the field empty.
        Gson gson = (Gson) this.gsonProvider.get();
        Intrinsics.checkNotNullParameter(gson, "<set-?>");
        repository.gson = gson;
        return repository;
    }
}
