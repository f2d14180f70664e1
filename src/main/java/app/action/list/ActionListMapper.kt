/*
 * Adapts an upstream Observable into a cached and mapped result. apply casts the input to an
 * Observable of CourseListEntity and hands it to the cache service from the holder's repository
 * manager. It then maps the cached value with CourseListMapper.instance and casts the result back
 * to R.
 */
package app.action.list

import app.course.network.CourseListProvider
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.rx_cache2.DynamicKeyGroup
import io.rx_cache2.EvictProvider
import kotlin.jvm.internal.Ref

class ActionListMapper<T, R>(
    val repository: CourseRepositoryHolder,
    val listType: String,
    val actionNameRef: Ref.ObjectRef<String>
) : Function<Observable<T>, R> {
    /**
     * Routes the list through the cache provider, keyed by list type and action name; never evicts.
     */
    override fun apply(t: Observable<T>): R {
        // The action name is read from the Ref when apply runs, not at construction, so setting
        // actionNameRef.element beforehand changes the cache key. Both casts are unchecked generic
        // casts, so a mismatched T or R only surfaces where the value is later used.
        return repository.repositoryManager.obtainCacheService(CourseListProvider::class.java).fetchCourseList(
            t as Observable<CourseListEntity>, DynamicKeyGroup(listType, actionNameRef.element), EvictProvider(false)
        ).map(CourseListMapper.instance) as R

    }
}
