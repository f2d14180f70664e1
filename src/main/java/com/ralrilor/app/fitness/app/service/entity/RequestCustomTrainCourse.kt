/*
 * Request body with credentials, gender and grade, plus a client id.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

/**
 * 请求自定义训练课程
 */
@Keep
data class RequestCustomTrainCourse(
        var accessToken: String,
        var openId: String,
        var gender: String,
        var grade: String) {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    var clientId = "YOUR_CLIENT_ID"
}
