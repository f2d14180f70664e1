/*
 * Collects device traits such as root and emulator flags, SDK version, maker, model and ABI for
 * feedback, with empty or false defaults.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class FeedbackDeviceInfo(
    // 手机是否ROOT
    var isRoot: Boolean = false,
    var sdkVersionName: String = "",
    var sdkVersionCode: String = "",
    // 产商
    var manufacturer: String = "",
    // 型号
    var model: String = "",
    // 手机支持 ABI
    var abi: String = "",
    // 是否是模拟器
    var isEmulator: Boolean = false
) {
    /**
     * Wraps each string field in single quotes, unlike the generated data class form, so blank or
     * padded values stay visible.
     */
    override fun toString(): String {
        return "FeedbackDeviceInfo(isRoot=$isRoot, sdkVersionName='$sdkVersionName', sdkVersionCode='$sdkVersionCode', manufacturer='$manufacturer', model='$model', abi='$abi', isEmulator=$isEmulator)"
    }
}
