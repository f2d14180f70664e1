/*
 * Wraps a StateView as a function over its item binders, so any registered binder can be rebound;
 * the get methods return the name, JVM signature and owner class of notifyDataSetChanged.
 */
package com.ralrilor.app.fitness.arms.widget.stateview

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class StateViewHelperAddViewHolder1(private val receiver: StateView) : (StateView.BaseItemBinder<*>) -> Unit {
    fun getSignature(): String = "notifyDataSetChanged(Lcom/ralrilor/app/fitness/arms/widget/stateview/StateViewHelper${'$'}Adapter;)V"
    fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StateView::class.java)
    fun getName(): String = "notifyDataSetChanged"

    // Finds the item registered for this binder and binds it again
    override operator fun invoke(p1:StateView.BaseItemBinder<*>) {

        val stateView:StateView = this.receiver as StateView

        // Searches itemBinders by value; an unregistered binder gives a null key, and !! then
        // throws NullPointerException.
        p1.bind(stateView.itemFor(stateView.itemBinders.entries.find {
            it.value == p1
        }?.key!!))

    }
}
