/*
 * Forwards an error from getEvaluationHistoryData's subscription to handleError on the bound
 * EvaluationViewModel, the receiver given to FunctionReference with arity 1.
 */
package com.ralrilor.app.fitness.module.course.vm

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class GetEvaluationHistoryDataOnError(model: EvaluationViewModel) : FunctionReference(1, model), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A non-Throwable argument throws ClassCastException; the returned value is whatever
        // handleError yields.
        return (this.receiver as EvaluationViewModel).handleError(p1 as Throwable)
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(EvaluationViewModel::class.java)
    }

    override val name: String get() {
        return "onDataError"
    }

    override fun getSignature(): String {
        return "onDataError(Ljava/lang/Throwable;)V"
    }
}
