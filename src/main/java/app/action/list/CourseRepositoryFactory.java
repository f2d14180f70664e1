/*
 * Dagger factory that creates a new CourseRepositoryHolder from the provided RepositoryManager on
 * each get call.
 */
package app.action.list;

import com.google.gson.Gson;

import dagger.internal.Factory;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CourseRepositoryFactory implements Factory {

    public final Provider<Gson> gsonProvider;

    public final Provider<RepositoryManager> repositoryManagerProvider;

    public CourseRepositoryFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        RepositoryManager repositoryManager = (RepositoryManager) this.repositoryManagerProvider.get();
        CourseRepositoryHolder repository = new CourseRepositoryHolder(repositoryManager);
        // The Gson is checked for non-null but is not passed to the holder; a null Gson still
        // makes get fail.
        Gson gson = (Gson) this.gsonProvider.get();
        Intrinsics.checkNotNullParameter(gson, "<set-?>");
        return repository;
    }
}
