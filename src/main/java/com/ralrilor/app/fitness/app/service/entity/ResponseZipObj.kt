package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

/**
 * 语言压缩包的返回信息
 */
@Keep
data class ResponseZipObj(
    var size: Int = 0,
    var lan: String = "",
    var version: Long,
    var url: String = "",
    var md5: String = ""
)
