/*
 * Holds what the customized-course code needs: a repository manager and the CourseStateUpdater
 * that TrainCategoryResponseMapper calls. Both are checked for non-null at construction.
 */
package app.course.customized.api;

import app.fitness.course.state.CourseStateUpdater;

import com.google.gson.Gson;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import kotlin.jvm.internal.Intrinsics;

public final class CustomizedDataHolder {

    public final CourseStateUpdater courseStateSource;

    public final RepositoryManager repositoryManager;

    /**
     * Not set by the constructor; CustomizedRepositoryFactory assigns it right after building the
     * holder.
     */
    public Gson gson;

    public CustomizedDataHolder(RepositoryManager iRepositoryManager, CourseStateUpdater courseStateUpdater) {
        Intrinsics.checkNotNullParameter(iRepositoryManager, "iRepositoryManager");
        Intrinsics.checkNotNullParameter(courseStateUpdater, "courseStateSource");
        this.repositoryManager = iRepositoryManager;
        this.courseStateSource = courseStateUpdater;
    }
}
