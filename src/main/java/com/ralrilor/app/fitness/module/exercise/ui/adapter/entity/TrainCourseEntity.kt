package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Keep stops shrinking from renaming this ObjectBox entity; an id of 0 marks a new row, so put()
 * assigns the id.
 */
@Keep
@Entity
//数据库课程表
data class TrainCourseEntity(
    @Id
    var id: Long = 0,
    var date: Long = 0,
    var courseCode: String = "",
    var courseName: String = "",
    var introduction: String = "",
    var time: Int = 0,
    var calories: Float = 0F,
    var actionCount: Int = 0,
    var courseIndex: Int = 0,
    var syncId: Long = 0,
    var recordId: String = "",
    var trainCode: String = "",
    var userId: String = "",
    var grade: String = "",
    var trainBanner: String = "",
    var trainBanner1: String = "",
    var trainBackground: String = "",
    var trainName: String = "",
    var categoryCode: String = "",
    var customTime: Long = 0L,
    var finishTime: Long = 0L
){
    /**
     * Bound to this course in init, as the ObjectBox transformer would; lateinit keeps the field
     * public for TrainCourseEntityCursor and the getter for Java callers.
     */
    lateinit var actionList: ToMany<Action>

    init {
        actionList = ToMany(this, TrainCourseEntity_.actionsRelation)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null
}
