/*
 * ObjectBox entity storing one water total: a date held as a Long and its waterVolume.
 */
package com.ralrilor.app.fitness.module.water.model.dao

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
@Keep
data class DailyWaterDao(
    @Id
    var id:Long = 0,
    var date:Long = 0,
    var waterVolume:Int = 0
)
