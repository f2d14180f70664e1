/*
 * Base for item binders that hold the adapter and context they are attached to, each behind a
 * nullable backing field. Reading adapter or context before its setter has run throws
 * IllegalStateException with a message naming this binder. The setters must therefore run on
 * attach, before convert or any other code reads either property. Subclasses implement convert to
 * fill a view holder from one item.
 */
package app.adapter.binder

import android.content.Context
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode

abstract class BinderBase<T, VH : BaseViewHolder> internal constructor() {
    internal var attachedAdapter: BaseBinderAdapter? = null
    private var attachedContext: Context? = null
    var adapter: BaseBinderAdapter
        get() {
            return attachedAdapter ?: throw IllegalStateException(
                "This $this has not been attached to " +
                        "BaseBinderAdapter yet.\n  " +
                        "                  You should not call the method before addItemBinder()."
            )
        }
        set(value) {
            attachedAdapter = value
        }
    var context: Context
        get() {
            return attachedContext ?: throw IllegalStateException(
                "This $this has not been attached to " +
                        "BaseBinderAdapter yet.\n  " +
                        "                  You should not call the method before onCreateViewHolder()."
            )
        }
        set(value) {
            attachedContext = value
        }
    /**
     * Created on first access with no locking, so it must only be touched from one thread.
     */
    val itemsLazy = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<T>()
    }
    val itemsLazy2 = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<T>()
    }

    /**
     * bind data to ViewHolder
     */
    abstract fun convert(holder: VH, item: T)

}
