/*
 * Pairs an access token and open id with the device id, time zone and locale read when the object
 * is built.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep
import com.blankj.utilcode.util.DeviceUtils
import java.util.Locale
import java.util.TimeZone

@Keep
data class LoginInfo(
    var accessToken: String,
    var openId: String
) {
    /**
     * These body properties sit outside the constructor, so data class equality, copy and toString
     * ignore them.
     */
    val deviceId = DeviceUtils.getUniqueDeviceId()
    val timezoneId: String = TimeZone.getDefault().getID()
    val locale: String = Locale.getDefault().toLanguageTag()
}
