/*
 * ObjectBox entity holding an audio item's url, title, local path and duration; an id of 0 means
 * not yet stored.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Keep
@Entity
data class Audio(
    @Id
    var id: Long = 0,

    var url:String = "",

    var title:String = "",

    var local:String = "",

    var duration:Float = 0f

) {
}
