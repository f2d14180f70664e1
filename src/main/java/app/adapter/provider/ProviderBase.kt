/*
 * Base for item providers: a subclass reports its item type and layout id and fills a view holder
 * in convert, while the lateinit context must be assigned before anything reads it.
 */
package app.adapter.provider

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode

abstract class ProviderBase<T> internal constructor() {
    lateinit var context:Context
    val itemsLazy2 = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<T>()
    }


    val itemsLazy = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<T>()
    }

    abstract fun getItemType(): Int

    /**
     * getLayoutId layout id for this type
     */
    abstract fun getLayoutId(): Int

    /**
     * bind data to ViewHolder
     */
    abstract fun convert(holder: BaseViewHolder, item: T)
}
