/*
 * Wraps an upstream Observable with the home cache providers. apply casts it to
 * TrainCategoryHomeEntity, caches it under a key built from the mapper's fields, and maps the
 * value with TrainCategoryMapper.INSTANCE before the unchecked cast to R.
 */
package app.course.recommend

import app.fitness.home.api.HomeCacheProviders
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictProvider
import kotlin.jvm.internal.Ref

class RecommendListMapper<T, R>(
    val repository: FitnessDataHandler,
    val prefix: String,
    val suffix: String,
    val titleRef: Ref.ObjectRef<String>,
    val extraKey: String,
    val sourceRef: Ref.ObjectRef<String?>,
    val refresh: Boolean
) : Function<Observable<T>, R> {
    /**
     * Routes the list through the cache provider, keyed by all request parameters.
     */
    override fun apply(t: Observable<T>): R {
        // A null sourceRef.element is written into the key as "null". For example, prefix "p",
        // suffix "s", title "t", extraKey "e", a null source and version code 7 give
        // "recommendv2pstenull7". EvictProvider(true) evicts the whole provider's cache, not just
        // this key.
        return repository.repositoryManager.obtainCacheService(HomeCacheProviders::class.java).fetchTrainCategoryHome(
            t as Observable<TrainCategoryHomeEntity>,
            DynamicKey(
                "recommendv2$prefix$suffix${titleRef.element}$extraKey${sourceRef.element}${AppUtils.getAppVersionCode()}"
            ),
            EvictProvider(refresh)
        ).map(TrainCategoryMapper.INSTANCE) as R
    }
}
