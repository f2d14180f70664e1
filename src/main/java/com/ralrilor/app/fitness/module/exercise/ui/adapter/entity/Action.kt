/*
 * Defines an ObjectBox entity whose fields all have defaults, giving it a no-argument constructor,
 * and whose trainingSites and mainPoints are lazy to-many links to Part and Essentials records.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Keep
@Entity
data class Action(

    @Id
    var id: Long = 0,

    var actionCode:String = "",

    var actionName:String = "",

    var introduction:String = "",

    var valueType:Int = 0,

    var value:Int = 0,

    var time:Int = 0,

    var calories: Float = 0f,

    var fileType:String = "",

    var remoteFile:String = "",

    var localFile: String = "",

    var playRate:Float = 1f,

    var playAngleY:Int = 0,

    var tips:String = "",

    var faqs:String = ""

) {
    /**
     * ObjectBox sets this store reference so that the ToMany lists below can load their linked
     * records.
     */
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * This has no default, so reading it before it is assigned throws.
     */
    lateinit var audio:Audio

    lateinit var descAudio:DescAudio

    @Transient
    var isTrain = false


    @JvmField
    var trainingSites: List<Part> = ToMany(this, Action_.trainingSitesRelation)

    @JvmField
    var mainPoints: List<Essentials> = ToMany(this, Action_.mainPointsRelation)
}
