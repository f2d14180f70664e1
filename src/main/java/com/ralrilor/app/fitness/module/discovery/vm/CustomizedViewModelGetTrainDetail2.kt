/*
 * Wraps CustomizedViewModel.onDataError as a one-argument function, so getTrainDetail can pass it
 * as the error handler.
 */
package com.ralrilor.app.fitness.module.discovery.vm

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class CustomizedViewModelGetTrainDetail2(receiver: CustomizedViewModel) : FunctionReference(1, receiver), (Throwable) -> Any? {

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CustomizedViewModel::class.java)

    override val name: String
        get() = "onDataError"

    override fun getSignature(): String = "onDataError(Ljava/lang/Throwable;)V"

    /**
     * Forwards each Throwable to the bound view model's onDataError.
     */
    override fun invoke(p1: Throwable) {
        (this.receiver as CustomizedViewModel).onDataError(p1)
    }
}
