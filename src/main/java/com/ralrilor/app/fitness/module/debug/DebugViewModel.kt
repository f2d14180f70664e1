/*
 * Loads the debug action list for one gender. The CourseApi request carries the gender, the
 * app_lan string resource and the app version code, runs on the io scheduler, is reduced to a
 * plain list by DebugActionMapper and is delivered on the main thread, where LiveData.setValue
 * must be called. Results go to maleActions or femaleActions, errors go to onDataError, and each
 * subscription is passed to addDisposable.
 */
package com.ralrilor.app.fitness.module.debug

import androidx.lifecycle.MutableLiveData
import app.debug.action.ConsumerAdapter
import app.course.network.CourseApi
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.blankj.utilcode.util.AppUtils

class DebugViewModel : BaseViewModel() {
    val maleActions = MutableLiveData<List<DebugAction>>()

    val femaleActions = MutableLiveData<List<DebugAction>>()
    fun getDataList(gender: String) {
        NoxApplication.getInstance().getString(R.string.app_lan).let { lan ->

            ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainService(CourseApi::class.java)
                    .getActionList(gender, lan, AppUtils.getAppVersionCode().toString())
                    .subscribeOn(Schedulers.io())
                    .map(DebugActionMapper.instance)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        (if (gender == "male") {
                            // Only the exact string "male" selects maleActions; "female" and any
                            // other value, such as "Male", fill femaleActions.
                            maleActions
                        } else {
                            femaleActions
                        }).setValue(data)
                    }, ConsumerAdapter(this::onDataError))
                    .also { addDisposable(it) }
        }
    }

    class DebugActionMapper : Function<DebugActionEntity, List<DebugAction>> {
        companion object {
            val instance = DebugActionMapper()
        }

        /**
         * This never returns null: a response code other than 0, or a null or empty data list,
         * gives an empty list, so observers always receive a list.
         */
        override fun apply(response: DebugActionEntity): List<DebugAction> {
            val actionList = ArrayList<DebugAction>()
            if (response.code == 0) {
                val list = response.data.list
                if (!list.isNullOrEmpty()) {
                    actionList.addAll(list)
                }
            }
            return actionList
        }
    }
}
