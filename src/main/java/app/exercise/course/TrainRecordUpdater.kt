/*
 * Saves one finished action into the current user's stored train-course records in the ObjectBox
 * store. updateTrainRecord loads the records that match the report id and train code, and works
 * out the action's duration and calories. It logs analytics, then either creates a new record or
 * merges the action into the records dated with startTime. startTime and lastActionTime are
 * instance state set on the first call, so later calls on the same instance share one record date.
 */
package app.exercise.course

import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.integration.RepositoryManager
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import app.store.query.CurrentUserCourseFilter
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.utils.LogEventConstant

class TrainRecordUpdater(val repository: RepositoryManager) {

    /**
     * Set on the first updateTrainRecord call and used as the record date, so it groups every
     * action saved through this instance.
     */
    var startTime: Long = 0
    /**
     * Baseline for the elapsed time of an action. It is only assigned when still zero.
     */
    var lastActionTime: Long = 0

    fun updateTrainRecord(
        actionPos: Int,
        courseDay: Int,
        courseListEntity: CourseListEntity,
        categoryCode: String,
        trainCode: String,
        trainName: String,
        reportId: String,
        trainDetailBackground: String,
        trainBanner: String,
        grade: String
    ) {

         // stored records of the current user for this report and train
         val trainCourse = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
            ?.let { it.query().filter(CurrentUserCourseFilter()).build().find() }
            ?.filter { it.recordId == reportId && it.trainCode == trainCode }
        val currentTime = System.currentTimeMillis()
        //如果当天首次，需要更新Start的时间
        if (startTime == 0L) {
            startTime = currentTime
        }

         // A copy, so that changing time and calories does not change the entry inside
         // courseListEntity.actionList. actionPos must be a valid index or the call throws.
         val action = courseListEntity.actionList[actionPos].copy()
         if (lastActionTime == 0L) {
            lastActionTime = currentTime
         }
         val timeDiffer = currentTime - lastActionTime
         var timeValue =
            action.value
         // For value types 3 and 4, the time is the elapsed seconds with no cap, e.g. 95400 ms
         // gives 95.
         if (action.valueType == 3 || action.valueType == 4) {
            timeValue = (timeDiffer / 1000).toInt()

         } else {
            // For other types, the elapsed time is capped at action.value seconds. With value 30:
            // 12500 ms gives 12, 45000 ms gives 30, and a negative difference (clock moved back)
            // also gives 30.
            if (timeDiffer < 0 || timeDiffer >= action.value * 1000) {
                timeValue = action.value
            } else {
                 timeValue = (timeDiffer / 1000).toInt()
            }
         }
         action.time = timeValue
         action.calories = UserConfig.calcCalories(action.time)

        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.user_average_train_count.name, null)

        EventLogger.logEvent(
            LogEventConstant.user_average_train_time, mapOf(
                "courseTime" to
                        CoroutineUtils.formatFloat(action.time / 60f),
                "trainCode" to trainCode,
                "courseCode" to courseListEntity.courseCode
            )
        )

        // Only records whose date equals startTime count as the same session. Other records for
        // this report and train are left alone.
        val trainCourses = trainCourse?.filter { car -> car.date == startTime }
        if (trainCourses.isNullOrEmpty()) {
             // No record for this session yet, so a new one is built from the course data, holding
             // just this action.
             val trainCourseNew = TrainCourseEntity()
             trainCourseNew.userId = UserConfig.userInfo?.userID ?: ""
            trainCourseNew.courseName = courseListEntity.courseName
            trainCourseNew.courseCode = courseListEntity.courseCode
            trainCourseNew.introduction = courseListEntity.introduction
            trainCourseNew.courseIndex = courseDay

            trainCourseNew.time += action.time
            trainCourseNew.calories += action.calories

            trainCourseNew.date = startTime
            trainCourseNew.actionCount = courseListEntity.actionCount
            trainCourseNew.customTime = System.currentTimeMillis()
            trainCourseNew.finishTime = System.currentTimeMillis()
            trainCourseNew.trainCode = trainCode
            trainCourseNew.trainName = trainName
            trainCourseNew.recordId = reportId
            trainCourseNew.categoryCode = categoryCode
            trainCourseNew.trainBackground = trainDetailBackground
            trainCourseNew.trainBanner1 = trainBanner
            trainCourseNew.grade = grade
            trainCourseNew.actionList.add(action)

            DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.put(trainCourseNew)
        } else {
            // Every matching record is updated. If duplicates share the date, each one receives
            // the action.
            trainCourses.forEach { trainCourse ->
                trainCourse.syncId = 0
                trainCourse.trainCode = trainCode
                trainCourse.finishTime = System.currentTimeMillis()
                // Actions are matched by actionCode. A repeated code adds to the existing entry
                // and does not add a second one.
                val actionList = trainCourse.actionList.filter { it.actionCode == action.actionCode }
                //当前训练中不存在此动作
                //新增一个动作到本次训练中
                if (actionList.isNullOrEmpty()) {
                    trainCourse.actionList.add(action)
                    trainCourse.time += action.time
                    trainCourse.calories += action.calories
                } else {
                    // Only the first match accumulates the new time and calories. The copied
                    // action itself is not stored in this branch.
                    val firstAction = actionList[0]
                    firstAction.time += action.time
                    firstAction.calories += action.calories
                    trainCourse.time += action.time
                    trainCourse.calories += action.calories

                    // The merged action is put to its own Action box, and its parent record is
                    // then put to the course box.
                    DatabaseHolder.boxStore?.boxFor(Action::class.java)?.put(firstAction)
                }
                DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.put(trainCourse)
            }
        }
    }

}
