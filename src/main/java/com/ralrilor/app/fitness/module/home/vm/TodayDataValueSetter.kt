/*
 * Writes today's metrics, null included, into the given LiveData with setValue, so it must run on
 * the main thread.
 */
package com.ralrilor.app.fitness.module.home.vm

import app.metrics.SizeMetrics
import androidx.lifecycle.MutableLiveData

class TodayDataValueSetter(private val liveData: MutableLiveData<SizeMetrics>) : (SizeMetrics?) -> Unit {
    override fun invoke(todayData: SizeMetrics?) {
        liveData.setValue(todayData)
    }
}
