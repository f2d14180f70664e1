/*
 * Fetches the course list through a cache provider and maps the result with
 * CourseListMapper.INSTANCE. The upstream observable is the data source, and the cache key
 * combines categoryCode with the current train code.
 */
package app.exercise.course

import app.course.network.CourseListProvider
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import io.reactivex.Observable
import io.rx_cache2.DynamicKeyGroup
import io.rx_cache2.EvictProvider
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class CourseListMapper2(
    private val recordManager: TrainRecordUpdater,
    private val categoryCode: String,
    private val trainCodeRef: Ref.ObjectRef<String>
) : Function<Observable<CourseListEntity>, Observable<CourseListEntity>> {

    override fun apply(t: Observable<CourseListEntity>): Observable<CourseListEntity> {
        // trainCodeRef.element is read on every apply call, so a later change to the shared ref
        // changes the cache key. EvictProvider(false) keeps any cached entry.
        val courseList =
            recordManager.repository.obtainCacheService(CourseListProvider::class.java)
                .fetchCourseList(t, DynamicKeyGroup(categoryCode, trainCodeRef.element), EvictProvider(false))
        return courseList.map(
            CourseListMapper.INSTANCE
        ) as Observable<CourseListEntity>
    }
}
