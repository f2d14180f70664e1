/*
 * Wraps the RepositoryManager for course list work. The constructor rejects a null manager with an
 * exception, so the final field is never null.
 */
package app.action.list;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import kotlin.jvm.internal.Intrinsics;

public final class CourseRepositoryHolder {

    public final RepositoryManager repositoryManager;

    public CourseRepositoryHolder(RepositoryManager iRepositoryManager) {
        Intrinsics.checkNotNullParameter(iRepositoryManager, "iRepositoryManager");
        this.repositoryManager = iRepositoryManager;
    }
}
