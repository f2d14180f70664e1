package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

/**
 * Holds one weight reading: date as a Long and weight as a Float, both required.
 */
@Keep
data class UploadWeightInfo(var date: Long, var weight: Float){
}
