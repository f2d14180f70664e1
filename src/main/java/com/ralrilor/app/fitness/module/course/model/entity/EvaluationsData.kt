package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

/**
 *@explain 数据Entity类
 */
@Keep
data class EvaluationsData(
    var createTime: Long,
    var evaluations: ValueEntity
)
