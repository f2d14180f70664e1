/*
 * Publishes the history rows that getEvaluationHistoryData loads into historyData, the bound
 * MutableLiveData; setValue needs the main thread, which the subscription's observeOn supplies.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationListEntity
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class GetEvaluationHistoryDataSetValue(receiver: MutableLiveData<List<EvaluationListEntity>>?) :
    FunctionReference(1, receiver), Function1<Any?, Any?> {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MutableLiveData::class.java)
    }

    override val name: String get() {
        return "setValue"
    }

    override fun getSignature(): String {
        return "setValue(Ljava/lang/Object;)V"
    }

    override fun invoke(p1: Any?): Any? {
        // Only a non-List argument fails this cast, since element types are unchecked at runtime;
        // a null argument sets the value to null.
        return (this.receiver as MutableLiveData<List<EvaluationListEntity>>).setValue(p1 as List<EvaluationListEntity>?)
    }
}
