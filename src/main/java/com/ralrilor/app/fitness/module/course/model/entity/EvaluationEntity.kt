package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Keep
@Entity
data class EvaluationEntity(
    @Id
    var id:Long = 0,
    var pageTitle:Int = 0,
    var pageBg:Int = 0,
    var questionTitle:Int = 0,
    var currentStep:Int = 0,
    var totalStep:Int = 0,
    var partType:Int = 0,
    var partName:Int = 0

){
    /**
     * Bound to this entity in init, as the ObjectBox transformer would; lateinit keeps the field
     * public for EvaluationEntityCursor and the getter for Java callers.
     */
    lateinit var questions:ToMany<Question>

    init {
        questions = ToMany(this, EvaluationEntity_.questions)
    }

    /**
     * Set by EvaluationEntityCursor on put, so questions can load through the store.
     */
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null
}
