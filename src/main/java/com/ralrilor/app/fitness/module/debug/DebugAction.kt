/*
 * Holds one debug exercise action: its codes and name, an audio clip, local and remote file paths,
 * playback rate and angle, main points and trained body parts.
 */
package com.ralrilor.app.fitness.module.debug

import androidx.annotation.Keep
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Part

/**
 * Fields with defaults can be left out when constructing; select, tips, faqs and playAngleY are
 * var, so they can change afterwards.
 */
@Keep
data class DebugAction(
    val actionCode: String,
    val actionName: String,
    val audio: DebugAudio,
    val fileType: String,
    val introduction: String,
    val localFile: String = "",
    val mainPoints: List<DebugMainPoint>, // 主要观点
    val playRate: Float, // 播放速率
    var playAngleY: Float = 0f,
    val remoteFile: String,
    val value: Int,
    val valueType: Int,
    var select: Boolean = false,
    var tips: String = "",
    var faqs: String = "",
    val trainingSites: List<Part>, //训练区域

)
