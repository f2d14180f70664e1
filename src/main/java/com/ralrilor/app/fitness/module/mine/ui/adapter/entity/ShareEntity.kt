/*
 * Response model carrying a single url, built on BaseResponse typed to itself.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class ShareEntity(
    val url: String
) : BaseResponse<ShareEntity>()
