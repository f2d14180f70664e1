package app.course.customized.api

import app.discovery.customized.network.CustomizedCacheApi
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import u.a0.s

class CustomizedListMapper<T, R>(
    val repository: CustomizedDataHolder,
    val prefix: String,
    val suffix: String,
    val kind: String,
    val titleRef: Ref.ObjectRef<String>,
    val sourceRef: Ref.ObjectRef<String>,
    val refresh: Boolean
) : Function<Observable<T>, R> {
    /**
     * Routes the list through the cache provider, keyed by all request parameters.
     */
    override fun apply(t: Observable<T>): R {
        // Any change in prefix, suffix, kind, title or source gives a different cache key. Both
        // refs are read when apply runs.
        return repository.repositoryManager.obtainCacheService(CustomizedCacheApi::class.java)
            .fetchTrainCategory(
                t as Observable<CourseList>,
                y.b.b("customized$prefix$suffix$kind${titleRef.element}${sourceRef.element}${s.c()}"),
                y.b.f(refresh)
            ).map(TrainCategoryMapper.instance) as R

    }
}
