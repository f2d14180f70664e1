/*
 * Decides whether to show a local notification for a given action string and, if so, builds and
 * posts it. showPush first returns when this app's process is in the foreground. A per-action
 * branch then reads stored progress (Google Fit or step data, today's course records, key-value
 * entries in the ObjectBox store, water intake, the current course) to choose a title, content,
 * notification id and the action passed on to the splash screen, or returns with nothing shown. A
 * shared tail posts the notification on the "fit_local_push" channel with a tap intent to
 * SplashActivity. logGoalPush and logGoalPushClick map the remote-config push time to analytics
 * events, and pushParams carries an article url from the article branch into that intent.
 */
package app.push

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ralrilor.app.fitness.module.common.utils.oneDecimalString
import app.sensor.step.StepManager
import com.ralrilor.app.fitness.utils.PermissionHelper
import app.fitness.data.UserConfig
import app.analytics.EventLogger
import app.store.query.CurrentUserCourseFilter
import app.water.dao.query.DaoQueries
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import app.push.model.CoursePushState
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.dao.KVFloatDao
import com.ralrilor.app.fitness.arms.dao.KVFloatDao_
import com.ralrilor.app.fitness.arms.dao.KVLongDao
import com.ralrilor.app.fitness.arms.dao.KVLongDao_
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.push.helper.PushDataHelper
import com.ralrilor.app.fitness.module.splash.ui.SplashActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.RemoteConfigUtils
import io.objectbox.query.QueryBuilder
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Builds and shows the app's local push notifications.
 */
object LocalPushNotifier {

    // Extra passed to the splash screen as "params" (the article url of the last article push)
    @JvmField
    var pushParams : String = ""

    /**
     * Logs the click event for the remote-config push time. Only "15:00", "17:00", "19:00" and
     * "20:00" have events; any other value returns from the method without logging anything.
     */
    @JvmStatic
    fun logGoalPushClick(){
        val showTime = RemoteConfigUtils.pushShowTime
        val eventConstant =
        when (showTime) {
            "15:00" -> LogEventConstant.exercise_goal_push_15_click
            "17:00" -> LogEventConstant.exercise_goal_push_17_click
            "19:00" -> LogEventConstant.exercise_goal_push_19_click
            "20:00" -> LogEventConstant.exercise_goal_push_20_click
            else -> return
        }
        // The event is logged under the enum constant's name with no parameters. When
        // firebaseAnalytics is null, the ?. call skips logging.
        EventLogger.firebaseAnalytics?.logEvent(eventConstant.name, null)
    }

    /**
     * Uses the same time-to-event mapping as logGoalPushClick, but for the show event. Both
     * exercise push types in showPush call it once the push is chosen.
     */
    @JvmStatic
    fun logGoalPush(){
        val showTime = RemoteConfigUtils.pushShowTime
        val eventConstant =
        when (showTime) {
            "15:00" -> LogEventConstant.exercise_goal_push_15
            "17:00" -> LogEventConstant.exercise_goal_push_17
            "19:00" -> LogEventConstant.exercise_goal_push_19
            "20:00" -> LogEventConstant.exercise_goal_push_20
            else -> return
        }
        EventLogger.firebaseAnalytics?.logEvent(eventConstant.name, null)
    }

    @JvmStatic
    fun showPush(action : String) {
        // No local push while the app is in the foreground
        val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks for this app's own process at foreground importance. If runningAppProcesses is
        // null, nothing is found and the push goes ahead.
        val topActivity = activityManager.runningAppProcesses?.firstOrNull { proc -> proc.processName == Utils.getApp().packageName && proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
        if (topActivity != null) {
            return
        }

        // intentAction starts as the incoming action. Only the exercise branch replaces it, so
        // every other push forwards its original action string to the splash screen.
        var intentAction = action
        var content = ""
        var title = ""
        // Every branch except the drink tip posts under 17071. Since notify replaces a
        // notification with the same id, these pushes replace one another rather than stacking.
        var id = 17071
        // Each branch either fills title and content or returns early, so nothing is shown. An
        // unknown action also returns.
        when (action) {
            "action_notification_1" -> {
                title = Utils.getApp().resources.getString(R.string.push_days_1)
                content = Utils.getApp().resources.getString(R.string.push_days_1_content)
                EventLogger.firebaseAnalytics?.logEvent("local_push_day1", null)
                EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_show.name, null)
            }
            "action_notification_3" -> {
                title = Utils.getApp().resources.getString(R.string.push_days_3)
                content = Utils.getApp().resources.getString(R.string.push_days_3_content)
                EventLogger.firebaseAnalytics?.logEvent("local_push_day3", null)
                EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_show.name, null)
            }
            "action_notification_7" -> {
                title = Utils.getApp().resources.getString(R.string.push_days_7)
                content = Utils.getApp().resources.getString(R.string.push_days_7_content)
                EventLogger.firebaseAnalytics?.logEvent("local_push_day7", null)
                EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_show.name, null)
            }
            "action_exercise" -> {
                // Today's burned amount comes from one of three sources. When Google Fit is
                // authorized, it is the first stored GFitInfo's calories divided by 1000, so
                // 250000 gives 250. Otherwise it is the step calories, when step counting is
                // permitted and today's count is above zero. Failing both, it is 0.
                var current = if (GFitHelper.isAuthorized()) {
                    val gFitList = DatabaseHolder.boxStore?.boxFor(GFitInfo::class.java)?.all
                    val info = if (gFitList!!.size > 0) gFitList[0] else null
                    if (info != null) {
                        info.calories / 1000
                    } else {
                        0f
                    }
                } else if (PermissionHelper.isStepCountEnabled(NoxApplication.getInstance()) && StepManager.INSTANCE.todayCount > 0) {
                    StepManager.INSTANCE.calories
                } else {
                    0f
                }
                val userInfo = UserConfig.getUserInfo()
                // A missing or zero targetCalorie falls back to 100, so the comparison below
                // always has a positive goal.
                var goal = userInfo?.targetCalorie ?: 0f
                if (goal == 0f) {
                    goal = 100f
                }
                // Adds the calories of each current-user course record dated today to the amount
                // above.
                val list = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.query()
                    ?.filter(CurrentUserCourseFilter.instance)?.build()?.find()
                if (list != null && list.isNotEmpty()) {
                    for (trainCourseEntity in list) {
                        if (TimeUtils.isToday(trainCourseEntity.date)) {
                            current += trainCourseEntity.calories
                        }
                    }
                }
                // The minute and calories values are read from the "today_course_minute" and
                // "today_course_calories" entries, with the key matched case-insensitively and 0
                // used when absent. They only fill the message text and take no part in the goal
                // comparison.
                val minute = ((DatabaseHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDao_.key, "today_course_minute", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: listOf()).firstOrNull()?.value
                    ?: 0L).toInt()
                val calories = (DatabaseHolder.boxStore?.boxFor(KVFloatDao::class.java)?.query()?.equal(KVFloatDao_.key, "today_course_calories", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: listOf()).firstOrNull()?.value
                    ?: 0f
                // type 1: calorie goal not reached, type 2: goal reached but today's course not done
                var result : CoursePushState
                // Worked example with goal 300 and current 120: if today_course_done is 0 the
                // result is type 1 with a gap of 180, and if it is 1 or more the result is type 0.
                // With current 320 and done 0 the result is type 2. Type 0 means no push.
                when {
                    goal > current -> {
                        val courseDone = (DatabaseHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDao_.key, "today_course_done", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: listOf()).firstOrNull()?.value
                            ?: 0L
                        if (courseDone < 1) {
                            result = CoursePushState(
                                1,
                                minute,
                                calories,
                                goal - current
                            )
                        } else {
                            result = CoursePushState(0, 0, 0f, 0f)
                        }
                    }
                    else -> {
                        val courseDone = (DatabaseHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDao_.key, "today_course_done", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: listOf()).firstOrNull()?.value
                            ?: 0L
                        if (courseDone > 0) {
                            result = CoursePushState(0, 0, 0f, 0f)
                        } else {
                            result = CoursePushState(
                                2,
                                minute,
                                calories,
                                0f
                            )
                        }
                    }
                }
                // The type chooses the string pair; oneDecimalString formats the calorie values
                // with one decimal place.
                when (result.type) {
                    2 -> {
                        title = Utils.getApp().resources.getString(R.string.push_course_undone)
                        content = Utils.getApp().resources.getString(
                            R.string.push_course_undone_desc,
                            result.minute,
                            result.calories.oneDecimalString()
                        )
                        EventLogger.firebaseAnalytics?.logEvent("exercise_course_undone", null)
                        EventLogger.firebaseAnalytics?.logEvent("local_push_time_show", null)
                        logGoalPush()
                        // The replaced action lets the splash screen tell course-undone taps apart
                        // from goal-undone taps.
                        intentAction = "action_exercise_course_undone"
                    }
                    1 -> {
                        title = Utils.getApp().resources.getString(R.string.push_goal_undone, result.caloriesGap.oneDecimalString())
                        content = Utils.getApp().resources.getString(R.string.push_goal_undone_desc, result.minute, result.calories.oneDecimalString())
                        EventLogger.firebaseAnalytics?.logEvent("exercise_goal_undone", null)
                        EventLogger.firebaseAnalytics?.logEvent("local_push_time_show", null)
                        logGoalPush()
                        intentAction = "action_exercise_goal_undone"
                    }
                    else -> {
                        return
                    }
                }
                id = 17071
            }
            "action_exercise_goal_done" -> {
                // When authorized, PushDataHelper.getGFitData is called before the stored Google
                // Fit entry is read below.
                if (GFitHelper.isAuthorized()) {
                    PushDataHelper.getGFitData()
                }
                // "push_show_time_goal_done" holds the time of the last goal-done push. If its
                // year and day of year match today, the method returns, so at most one such push
                // is shown per calendar day.
                val list = DatabaseHolder.boxStore?.boxFor(KVLongDao::class.java)?.query()?.equal(KVLongDao_.key, "push_show_time_goal_done", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    ?.build()?.find()
                val last = if (list != null && list.isNotEmpty()) {
                    list.first().value
                } else {
                    0L
                }
                if (last > 0) {
                    val cal = Calendar.getInstance()
                    cal.time = Date(last)
                    val getCurrenTime = Calendar.getInstance()
                    getCurrenTime.time = Date(System.currentTimeMillis())
                    if (getCurrenTime[Calendar.YEAR] == cal[Calendar.YEAR] && getCurrenTime[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR]) {
                        return
                    }
                }
                // Computes the burned amount and the goal exactly as in the action_exercise
                // branch.
                var current = if (GFitHelper.isAuthorized()) {
                    val gFitList = DatabaseHolder.boxStore?.boxFor(GFitInfo::class.java)?.all
                    val info = if (gFitList!!.size > 0) gFitList[0] else null
                    if (info != null) {
                        info.calories / 1000
                    } else {
                        0f
                    }
                } else if (PermissionHelper.isStepCountEnabled(NoxApplication.getInstance()) && StepManager.INSTANCE.todayCount > 0) {
                    StepManager.INSTANCE.calories
                } else {
                    0f
                }
                val userInfo = UserConfig.getUserInfo()
                var goal = userInfo?.targetCalorie ?: 0f
                if (goal == 0f) {
                    goal = 100f
                }
                val list2 = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.query()
                    ?.filter(CurrentUserCourseFilter.instance)?.build()?.find()
                if (list2 != null && list2.isNotEmpty()) {
                    for (trainCourseEntity in list2) {
                        if (TimeUtils.isToday(trainCourseEntity.date)) {
                            current += trainCourseEntity.calories
                        }
                    }
                }
                // The timestamp is stored only when current reaches the goal, so a day where the
                // goal is not yet met can still push later. For example, goal 100 with current 100
                // shows the push.
                if (current >= goal) {
                    ObjectBoxHelper.put("push_show_time_goal_done", System.currentTimeMillis())
                    title = Utils.getApp().resources.getString(R.string.push_goal_done)
                    content = Utils.getApp().resources.getString(R.string.push_goal_done_desc)
                    EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.exercise_goal_done.name, null)
                    id = 17071
                } else {
                    return
                }
            }
            "action_drink_tip" -> {
                // Both values are expected in "H:mm" form; each part goes through toInt. The
                // calendars keep today's date and set only the hour, minute and second. Example:
                // start "08:00" and end "21:30" give a window from 08:00:00 to 21:30:59.
                val dateStart = UserConfig.getRemindPlanStart()
                val dateEnd = UserConfig.getRemindPlanEnd()
                val calendarStart = Calendar.getInstance()
                calendarStart[Calendar.HOUR_OF_DAY] = dateStart.split(":".toRegex()).toTypedArray()[0].toInt()
                calendarStart[Calendar.MINUTE] = dateStart.split(":".toRegex()).toTypedArray()[1].toInt()
                calendarStart[Calendar.SECOND] = 0
                val calendarEnd = Calendar.getInstance()
                calendarEnd[Calendar.HOUR_OF_DAY] = dateEnd.split(":".toRegex()).toTypedArray()[0].toInt()
                calendarEnd[Calendar.MINUTE] = dateEnd.split(":".toRegex()).toTypedArray()[1].toInt()
                calendarEnd[Calendar.SECOND] = 59
                val startTimeMill = calendarStart.timeInMillis
                val endTimeMill = calendarEnd.timeInMillis
                val currentTimeMill = System.currentTimeMillis()
                // Returns when the current time is outside the window, when reminders are
                // disabled, or when today's water volume has reached the goal. The goal is
                // converted with ozToMl when the drink unit is 1 and used as is otherwise.
                if (startTimeMill > currentTimeMill || endTimeMill < currentTimeMill || DaoQueries.todayWaterVolume() >= (if (UserConfig.getDrinkUnit() == 1) CoroutineUtils.ozToMl(UserConfig.getDrinkGoal()) else UserConfig.getDrinkGoal()) || !UserConfig.isRemindEnabled()) {
                    return
                }
                // The drink tip uses its own id, so it neither replaces nor is replaced by the
                // other pushes.
                id = 17072
                title = Utils.getApp().resources.getString(R.string.drink_remind_noti)
                content = Utils.getApp().resources.getString(R.string.drinking_water_tips)
                EventLogger.firebaseAnalytics?.logEvent("push_drink_tip_show", null)
            }
            "action_article" -> {
                // Returns when the course LiveData holds no value.
                val course = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).localRepository.getCourseLiveData().value ?: return
                val list = DatabaseHolder.boxStore?.boxFor(ArticleRecordDao::class.java)?.all

                // Collects stored article records carrying this course's code. Any match blocks
                // the push.
                val listMatch = ArrayList<ArticleRecordDao>()
                if (list != null) {
                    for (item in list) {
                        if (item.courseCode == course.courseCode) {
                            listMatch.add(item)
                        }
                    }
                }
                // The run block executes only after the earlier conditions pass. It assigns docUrl
                // to pushParams, and its last expression completes the check. The title stays
                // empty here and becomes the app name further down.
                if (listMatch.isEmpty() && !course.isFinish && course.docUrl.isNotEmpty() && course.docUrl.run { pushParams = this ; pushParams.isNotEmpty() }) {
                    content = course.docTitle
                    EventLogger.firebaseAnalytics?.logEvent("local_push_article_show", null)
                } else {
                    return
                }
                id = 17071
            }
            else -> return
        }

        // Catches any branch whose content resolved to an empty string, such as an article with an
        // empty docTitle.
        if (content.isEmpty()){
            return
        }

        val context = NoxApplication.getInstance()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists is allowed on every call, and the existing
        // channel keeps its settings. The channel is high importance, with lights on and no
        // vibration or sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("fit_local_push", "fit_local_push", NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        // Before Android O there are no channels, so the builder is created without a channel id.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, "fit_local_push")
        } else {
            NotificationCompat.Builder(context)
        }

        if (title.isEmpty()){
            title = Utils.getApp().resources.getString(R.string.app_name)
        }
        builder.setContentTitle(title)

        builder.setContentText(content)
        // 2 is NotificationCompat.PRIORITY_MAX. Priority only affects devices before Android O,
        // where channel importance does not apply.
        builder.priority = 2
        builder.setSmallIcon(R.drawable.icon_logo_small)

        builder.color = Utils.getApp().resources.getColor(R.color.FF5D4B)
        builder.setAutoCancel(true)

        // Tapping opens SplashActivity. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
        // from an application context rather than an activity.
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("action", intentAction)
        // pushParams is attached whenever it is non-empty, whichever branch ran. Only the article
        // branch assigns it.
        if (pushParams.isNotEmpty()){
            intent.putExtra("params", pushParams)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every push share one PendingIntent, so the
        // newest extras replace those of an earlier unopened notification. FLAG_IMMUTABLE is
        // required when targeting API 31 or later.
        val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(contentIntent)

        // Posting with an id already shown replaces that notification instead of adding another.
        notificationManager.notify(id, builder.build())
    }
}
