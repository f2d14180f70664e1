/*
 * Exposes a duration summary as LiveData and fills it from a Google Fit daily move-minutes query.
 * getTotalTrainData builds the Fit account and history Task, then hands them with the repository
 * to a callable that runs on an IO thread. The result is mapped into the summary and delivered on
 * the main thread. Errors go to handleError, and the subscription is registered through
 * addDisposable.
 */
package com.ralrilor.app.fitness.module.mine.vm

import androidx.lifecycle.MutableLiveData
import app.stats.DailyTotalCallable
import app.stats.StatsPlaceholder
import app.stats.TrainTimeSumFunction
import app.stats.model.DurationSummary
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineViewModel(private val mineRepository: StatsPlaceholder) : BaseViewModel() {

    /**
     * Created on first access, so observers and getTotalTrainData share one instance.
     */
    val fitDataEntity: MutableLiveData<DurationSummary> by lazy {
        MutableLiveData<DurationSummary>()
    }

    // Reads the Google Fit daily total and posts the summed training data to fitDataEntity
    fun getTotalTrainData() {
        // Gets an account bound to GFitHelper's fitness options, which the history client needs
        // for its queries.
        val signin = GoogleSignIn.getAccountForExtension(
            NoxApplication.getInstance().applicationContext,
            GFitHelper.fitnessOptions
        )
        // The daily-total query is issued here, and only the resulting Task is passed on to the
        // callable.
        val task = Fitness.getHistoryClient(NoxApplication.getInstance(), signin).readDailyTotal(DataType.TYPE_MOVE_MINUTES);
        val disposable = Single.fromCallable(DailyTotalCallable(mineRepository, task))
            .map(TrainTimeSumFunction.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(fitDataEntity::setValue,
                this::handleError)
        // Keeps a reference to the subscription in the base view model instead of dropping it.
        addDisposable(disposable)
    }
}
