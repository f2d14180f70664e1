/*
 * Publishes getData's question list into the bound MutableLiveData; the subscription's
 * observeOn(AndroidSchedulers.mainThread()) keeps this call on the main thread, as
 * LiveData.setValue requires.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class GetDataSetValue(receiver: MutableLiveData<List<EvaluationEntity>>?) :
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
        // Element types are unchecked at runtime, so only a non-List argument fails the cast; null
        // becomes the value.
        return (this.receiver as MutableLiveData<List<EvaluationEntity>>).setValue(p1 as List<EvaluationEntity>?)
    }
}
