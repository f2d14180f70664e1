/*
 * Declares an RxCache provider that wraps a course list request. The observable's result is cached
 * per dynamic key group, and the evict provider lets a caller discard the cached entry before
 * fetching.
 */
package app.course.network;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

public interface CourseListProvider {
    /**
     * 课程列表缓存，有效期六小时
     */
    @LifeCache(duration = 6, timeUnit = TimeUnit.HOURS)
    Observable<Reply<CourseListEntity>> fetchCourseList(
            Observable<CourseListEntity> observable,
            DynamicKeyGroup dynamicKey, EvictProvider evictProvider);

}
