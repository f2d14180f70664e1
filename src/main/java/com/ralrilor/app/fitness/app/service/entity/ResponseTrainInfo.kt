/*
 * Holds one training record from a service response: the course, its ordered action list,
 * calories, time and completion flag, with the ids and timestamps that tie it to a sync.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action

@Keep
data class ResponseTrainInfo (
         var date: Long,
         var courseName: String,
         var trainCode: String,
         var dataId: String,
         var createTime: Long,
         var courseCode: String,
         var actionCount: Int,
         var courseIndex: Int,
         var calories: Float,
         var time: Int,
         var isCompleted: Boolean,
         var syncId: Long,
         var recordId: String,
         var actionList: List<Action>
        )
