/*
 * Backs the home screen with LiveData that the UI observes: the recommended train, today's
 * metrics, update info, a gender flag and errors. Each loader subscribes to a FitnessDataHandler
 * stream, puts a good result into its LiveData, sends throwables to onDataError and hands the
 * subscription to addDisposable. updateFitDataFromRemote instead reads the local caches of Google
 * Fit entries and train courses, picks a start time, lists one timestamp per day up to now, and
 * runs FitDataCollector over them on the io scheduler, discarding the result.
 */
package com.ralrilor.app.fitness.module.home.vm

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.main.common.module.gfit.FitDataCallable
import app.fitness.main.common.module.gfit.FitDataCollector
import app.fitness.main.common.module.gfit.FitStatsMapper
import app.fitness.gfit.filter.GoogleFitAccountFilter
import app.course.recommend.FitnessDataHandler
import app.store.query.CurrentUserTrainCourseFilter
import app.store.query.TrainCourseDateComparator
import app.store.query.GoogleFitDateDescComparator
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity
import com.ralrilor.app.fitness.arms.utils.DateUtils
import io.objectbox.query.QueryFilter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min
import androidx.lifecycle.MutableLiveData
import app.home.consumers.CustomTrainSyncConsumer
import app.home.consumers.FunctionConsumer
import app.home.consumers.SplashDataConsumer
import app.metrics.SizeMetrics
import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity
import app.fitness.data.error.ApiException

class HomeViewModel(private val homeRepository: FitnessDataHandler) : BaseViewModel() {

    /**
     * Each LiveData is built on first access, so observers and setters share one instance per
     * ViewModel.
     */
    val mList by lazy { MutableLiveData<HomeListEntity>() }
    val todayData by lazy { MutableLiveData<SizeMetrics>() }
    val updateData by lazy { MutableLiveData<UpdateEntity>() }
    /**
     * Set to true only by getRecommendTrainData, when the response carries code "20001"; nothing
     * here sets it to false.
     */
    val genderData by lazy { MutableLiveData<Boolean>() }

    /** Load failures, as ApiException (BaseViewModel.handleError). */
    val errorData: MutableLiveData<ApiException> get() = errorLiveData

    /** The home plan again, for the grade shown; the same request as getRecommendTrainData. */
    fun getDiscoveryHome(grade: String, isRefresh: Boolean) {
        // Both names issue the same repository call, with isRefresh passed through unchanged.
        getRecommendTrainData(grade, isRefresh)
    }

    /** Today's steps, calories, actions and minutes into todayData. */
    fun getTodayData() {
        // The Kotlin function objects are wrapped in FunctionConsumer so they can serve as Rx
        // consumers.
        homeRepository.getTodayData()
            .subscribe(FunctionConsumer(TodayDataValueSetter(todayData)), FunctionConsumer(TodayDataErrorHandler(this)))
            .also(::addDisposable)
    }

    /** The update host's answer into updateData when it succeeds. */
    fun checkUpdateData() {
        homeRepository.checkUpdate()
            .subscribe(FunctionConsumer(CheckUpdateDataHandler(this)), FunctionConsumer(CheckUpdateErrorHandler(this)))
            .also(::addDisposable)
    }

    /** Refreshes the stored splash pictures and slogans. */
    fun getSplashData() {
        // SplashDataConsumer.INSTANCE handles the result, so only errors come back to this
        // ViewModel.
        homeRepository.getSplashData(false)
            .subscribe(SplashDataConsumer.INSTANCE, FunctionConsumer(SplashDataErrorHandler(this)))
            .also(::addDisposable)
    }

    /** Sends the custom trains not yet on the server and marks the ones it took as synced. */
    fun UploadCoustomTrain() {
        homeRepository.uploadCustomTrain()
            .subscribe(CustomTrainSyncConsumer.INSTANCE, FunctionConsumer(UploadCoustomTrainErrorHandler(this)))
            .also(::addDisposable)
    }

    /** Google Fit's data of the days not yet stored, fetched into the local cache. */
    fun loadGFitData() {
        updateFitDataFromRemote()
    }

    /** Remembers that the article of a course was opened. */
    fun addArticleRecord(courseCode: String, title: String, url: String) {
        homeRepository.addArticleRecord(courseCode, title, url)
    }

    /**
     * A successful response with data posts the first list entry to mList, and a null or empty
     * list leaves mList unchanged. A failed response with code "20001" sets genderData, any other
     * failed response is dropped, and thrown errors go to onDataError.
     */
    fun getRecommendTrainData(difficulty: String, isRefresh: Boolean) {
        homeRepository.getRecommendTrainData(difficulty, isRefresh).subscribe({ response ->
            if (response.isSuccess && response.data != null) {
                val categoryEntity = response.data as TrainCategoryHomeEntity
                // isEmpty() == false holds only for a non-null, non-empty list, so null and empty
                // both skip.
                if (categoryEntity.list?.isEmpty() == false) {
                    val recommendTrainEntity = categoryEntity.list!![0]
                    mList.setValue(recommendTrainEntity)
                }
            } else if (response.code == "20001") {
                genderData.setValue(true)
            }
        }, this::onDataError).also(::addDisposable)
    }


    fun updateFitDataFromRemote() {
        val callable = FitDataCollector()
        // 获取应用安装时间
        val packageManager = NoxApplication.getInstance().applicationContext.packageManager

        val info = packageManager.getPackageInfo(
            NoxApplication.getInstance().applicationContext.packageName,
            0
        )
        val lastInstalledTime = info.firstInstallTime

        // Both stay null when DatabaseHolder.boxStore is null, which the start-time logic then
        // treats like empty caches.
        var gFitDrawFromCache: List<GoogleFitEntity>? = null
        var trainFromCache: MutableList<TrainCourseEntity>? = null

        val account = GoogleSignIn.getAccountForExtension(
            NoxApplication.getInstance().applicationContext,
            GFitHelper.fitnessOptions
        )

        // 查询GFit数据缓存
        val gFitBox = DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)
        if (gFitBox != null) {
            val task = gFitBox.query().run{
                // The cast narrows the filter to QueryFilter<GoogleFitEntity>; the comparator's
                // order decides which entry first() reads below.
                filter(GoogleFitAccountFilter<GoogleFitEntity>(account) as QueryFilter<GoogleFitEntity>)
                sort(GoogleFitDateDescComparator<GoogleFitEntity>())
                build()
            }

            gFitDrawFromCache = task.find()
        }

        // 查询训练课程缓存
        val trainBox = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
        if (trainBox != null) {
            val task2 = trainBox.query().run {
                filter(CurrentUserTrainCourseFilter.instance)
                build()
            }

            trainFromCache = task2.find()
        }

        // firstOrNull below reads the head of the comparator's order, or falls back to the install
        // time.
        if (trainFromCache != null && trainFromCache.size > 1) {
            trainFromCache.sortWith(TrainCourseDateComparator())
        }
        val lastDayOfTrain: Long = trainFromCache?.firstOrNull()?.date ?: lastInstalledTime


        val todayDrawFromCache = ArrayList<GoogleFitEntity>()
        // With an empty Google Fit cache the start is the earlier of install time and train date,
        // otherwise the later of the cached head date and train date. Example: install 1000 and
        // train 5000 give 1000 with no cache, and 5000 when the cache head is 3000.
        var fetchStartTimeOrDate: Long = if (gFitDrawFromCache == null || gFitDrawFromCache.isEmpty()) {
            min(lastInstalledTime, lastDayOfTrain)
        } else {
            // 当前天和数据缓存中最新数据做对比
            val filterJob = gFitDrawFromCache.distinctBy { it.date }
            val dateFromCache = filterJob.first().date

            max(dateFromCache, lastDayOfTrain)
        }

        DateUtils.getDayStart(fetchStartTimeOrDate)

        // A zero start becomes now, so only today is fetched.
        if (fetchStartTimeOrDate == 0L){
            fetchStartTimeOrDate = System.currentTimeMillis()
        }

        var fetchStartDateTimestamp = fetchStartTimeOrDate

        val todayStartTimeOrDate = System.currentTimeMillis()

        // Clamping a future start to now makes the loop below run at least once.
        if (fetchStartDateTimestamp >= todayStartTimeOrDate)  fetchStartDateTimestamp = todayStartTimeOrDate

        // 从起始时间按天生成待拉取的时间戳
        val fetchList = mutableListOf<Long>()
        // One entry per 86,400,000 ms step from the start. Example: a start 2.5 days ago yields
        // now−2.5d, now−1.5d and now−0.5d, and the cursor ends at now+0.5d.
        while (fetchStartDateTimestamp <= todayStartTimeOrDate) {
            fetchList.add(fetchStartDateTimestamp)
            fetchStartDateTimestamp += 86400000L
        }

        // The cursor is always past now here; it is added as one more entry only when
        // DateUtils.isSameDay puts it on the same day as now.
        if (fetchStartDateTimestamp > todayStartTimeOrDate && DateUtils.isSameDay(
                fetchStartDateTimestamp,
                todayStartTimeOrDate
            )
        ) {
            fetchList.add(fetchStartDateTimestamp)
        }

        // todayDrawFromCache is still empty here. The collector runs on the io scheduler, ListSink
        // drops the mapped result on the main thread, and failures go to onDataError.
        Single.fromCallable(FitDataCallable(callable, fetchList, todayDrawFromCache))
            .map(FitStatsMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ListSink, this::onDataError).also(::addDisposable)
    }

}
