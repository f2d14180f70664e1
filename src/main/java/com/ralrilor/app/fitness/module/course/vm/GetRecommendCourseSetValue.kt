/*
 * Publishes the single recommendation response from getRecommendCourse into recommendData, the
 * bound MutableLiveData; setValue needs the main thread, which the subscription's
 * observeOn(AndroidSchedulers.mainThread()) provides.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.module.course.model.entity.RecommendListEntity
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class GetRecommendCourseSetValue(receiver: MutableLiveData<RecommendListEntity>?) :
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
        // A response of another type fails this cast with ClassCastException; a null argument sets
        // the value to null.
        return (this.receiver as MutableLiveData<RecommendListEntity>).setValue(p1 as RecommendListEntity?)
    }
}
