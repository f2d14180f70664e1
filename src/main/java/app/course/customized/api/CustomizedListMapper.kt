/*
 * Wraps an upstream Observable with the customized cache API. apply casts it to
 * TrainCategoryEntity, caches it under one dynamic key, and maps the result with
 * TrainCategoryMapper.instance before the unchecked cast to R.
 */
package app.course.customized.api

import app.discovery.customized.network.CustomizedCacheApi
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import kotlin.jvm.internal.Ref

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
        // The key joins all fields with no separator, and the Refs are read when apply runs. For
        // example, prefix "p", suffix "s", kind "k", title "t", source "x" and version code 7 give
        // "customizedpsktx7". When refresh is true, only this key's entry is evicted.
        return repository.repositoryManager.obtainCacheService(CustomizedCacheApi::class.java)
            .fetchTrainCategory(
                t as Observable<TrainCategoryEntity>,
                DynamicKey("customized$prefix$suffix$kind${titleRef.element}${sourceRef.element}${AppUtils.getAppVersionCode()}"),
                EvictDynamicKey(refresh)
            ).map(TrainCategoryMapper.instance) as R

    }
}
