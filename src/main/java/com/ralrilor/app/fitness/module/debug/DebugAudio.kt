package com.ralrilor.app.fitness.module.debug

import androidx.annotation.Keep

@Keep
data class DebugAudio(
    val duration: Int, // 音频时长
    val local: String, // 本地文件
    val title: String, // 标题
    val url: String // url 文件地址

)
