package app.course.recommend;

import app.data.repository.RepositoryManager;
import app.fitness.course.state.CourseStateUpdater;

/**
 * Builds a new FitnessDataHandler on every get. Constructor dependencies come first, and gson and
 * cache are assigned afterwards, so they are null until get sets them.
 */
public final class FitnessDataHandlerFactory implements w.c.c {
    public final z.a.a<RepositoryManager> repositoryManagerProvider;
    public final z.a.a<CourseStateUpdater> courseStateSourceProvider;
    public final z.a.a<d.h.e.j> gsonProvider;
    public final z.a.a<CourseLiveDataHolder> cacheProvider;

    @Override
    public Object get() {
        RepositoryManager repositoryManager = repositoryManagerProvider.get();
        CourseStateUpdater courseStateSource = courseStateSourceProvider.get();
        FitnessDataHandler instance = new FitnessDataHandler(repositoryManager, courseStateSource);
        instance.gson = gsonProvider.get();
        instance.cache = cacheProvider.get();
        return instance;
    }

    /**
     * Providers are stored unresolved and are queried only when get runs.
     */
    public FitnessDataHandlerFactory(z.a.a<RepositoryManager> repositoryManagerProvider,
            z.a.a<CourseStateUpdater> courseStateSourceProvider, z.a.a<d.h.e.j> gsonProvider,
            z.a.a<CourseLiveDataHolder> cacheProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.courseStateSourceProvider = courseStateSourceProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
    }
}
