/*
 * Wraps a single record id in a BaseResponse-derived response type.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep

import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class RecordEntity (
    var recordId:String = ""
):BaseResponse<RecordEntity>()
