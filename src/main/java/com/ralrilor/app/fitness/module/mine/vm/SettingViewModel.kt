package com.ralrilor.app.fitness.module.mine.vm

import androidx.lifecycle.MutableLiveData
import app.stats.api.UpdateApi
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The settings screen's update check: /app/check on the update host with this build's version.
 */
class SettingViewModel : BaseViewModel() {

    /** Gets a value only when a newer release exists; SettingActivity opens the update dialog for it. */
    val updateEntity = MutableLiveData<UpdateEntity>()

    fun checkUpdate() {
        val body = JSONObject()
            .put("versionCode", AppUtils.getAppVersionCode())
            .put("versionName", AppUtils.getAppVersionName())
            .put("lan", NoxApplication.getInstance().getString(R.string.app_lan))
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager()
            .obtainRetrofitService(UpdateApi::class.java)
            .checkUpdate(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val entity = response.data
                if (response.isSuccess && entity != null && entity.hasUpdate) {
                    updateEntity.value = entity
                } else if (response.isSuccess) {
                    // Asked for by a tap, so the user hears that there is nothing newer.
                    ToastUtils.showShort(R.string.update_latest)
                } else {
                    ToastUtils.showShort(R.string.net_error)
                }
            }, { error ->
                handleError(error)
                ToastUtils.showShort(R.string.net_error)
            })
            .also { addDisposable(it) }
    }
}
