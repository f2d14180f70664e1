/*
 * Pushes a successful update check's data, cast to UpdateEntity, into the view model's updateData;
 * failed responses and null data are ignored.
 */
package com.ralrilor.app.fitness.module.home.vm

import com.ralrilor.app.fitness.arms.base.BaseResponse
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity

class CheckUpdateDataHandler(private val receiver: HomeViewModel) : (BaseResponse<*>) -> Unit {
    override fun invoke(resp: BaseResponse<*>) {
        if (resp.isSuccess && resp.data != null) {
            receiver.updateData.setValue(resp.data as UpdateEntity)
        }
    }
}
