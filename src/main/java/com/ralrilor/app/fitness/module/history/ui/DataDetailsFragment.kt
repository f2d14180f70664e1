/*
 * Shows one saved training session for the current user and lets them share it. When data setup
 * runs, a coroutine on the main scope reads the matching TrainCourseEntity on the IO dispatcher
 * and stores it in trainCourse. It then fills the course name, completion state, calories, time
 * and action list. The share click builds a CourseShareEntity from that stored course, shows a
 * waiting popup and asks ShareDialogFragment for a share URL. Success opens the dialog and failure
 * shows a network toast. Tapping share before the query has found a course does nothing, and the
 * scope is cancelled in onDestroy.
 */
package com.ralrilor.app.fitness.module.history.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.navigation.MainHostFragment
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainAction
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.ShareDialogFragment
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.data.UserConfig
import app.analytics.EventLogger
import app.fitness.history.adapter.ActionAdapter
import app.history.args.DataDetailsFragmentArgs
import com.ralrilor.app.fitness.module.common.utils.FormatUtils
import com.blankj.utilcode.util.SizeUtils
import io.objectbox.Box
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_train_details.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegating to MainScope makes launch run on the main thread, so view updates after withContext
 * need no thread switch.
 */
class DataDetailsFragment : BaseFragment(), CoroutineScope by MainScope() {
    private val args = navArgs<DataDetailsFragmentArgs>()
    /**
     * Set inside the IO block and read later by the share click; it stays null if no record
     * matches, which disables sharing.
     */
    private var trainCourse: TrainCourseEntity? = null
    private var shareEntity: CourseShareEntity? = null
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_train_details, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_train_course_detail.name, null)
        launch {


            //查询当前用户该日期的课程记录
            val course = withContext(Dispatchers.IO) {
                // If boxStore is null, the safe-call chain yields a null list, course stays null
                // and no view is filled.
                val box: Box<TrainCourseEntity>? =
                    DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
                val builder = box?.query()
                // The filter runs over the whole box in memory and keeps rows whose userId and
                // date both equal the current user and the nav argument; when several match, only
                // the first is used.
                val list: List<TrainCourseEntity>? =
                    builder?.filter {
                        it.userId == UserConfig.userInfo?.userID && it.date == args.value.courseDate
                    }?.build()?.find()

                if (list != null && list.isNotEmpty()) {
                    trainCourse = list[0];
                }
                trainCourse
            }
            course?.let {
                tv_courseName.text = it.courseName;
                // Complete is shown only when actionCount equals the list size, e.g. actionCount
                // 10 with 7 stored actions shows unComplete.
                tv_state.text =
                    resources.getString(if (it.actionCount == it.actionList.size) R.string.complete else R.string.unComplete);
                val calories = FormatUtils.formatFloat(it.calories)


                // Zero or negative values print "0 " with a space before the unit, while positive
                // values print with no space.
                if (calories > 0) {
                    tv_calories.text =
                        "${calories}${resources.getString(R.string.unit_calories)}"
                } else {
                    tv_calories.text =
                        "0 ${resources.getString(R.string.unit_calories)}"
                }
                // Divided by 60f before formatting, so a stored time of 90 becomes 1.5; if the
                // formatted value equals 0f the label reads "0 min".
                var time = it.time / 60f

                if (FormatUtils.formatFloat(time) == 0f) {
                    tv_time.text = "0 min"
                } else {
                    tv_time.text = "${FormatUtils.formatFloat(time)} min"
                }

                var adapter = ActionAdapter();

                var list = ArrayList<Any>()
                list.addAll(it.actionList)
                adapter.setNewInstance(list)

                recyclerView.adapter = adapter

            }

        }


        tv_back.setOnClickListener {
            MainHostFragment.findNavController(this).popBackStack();
        }


        //点击分享
        iv_share.setOnClickListener {
            EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.click_train_course_detail_share.name, null)
            // A fresh entity is built on every tap, so its fields never carry over from an earlier
            // share.
            shareEntity = CourseShareEntity()
            if (shareEntity != null && trainCourse != null) {
                shareEntity?.uid = UserConfig.userInfo?.userID ?: ""
                shareEntity?.courseIndex = trainCourse?.courseIndex ?: 0;
                shareEntity?.courseIndexName =
                    getString(R.string.home_item_day, DecimalFormat("00").format(trainCourse?.courseIndex))
                shareEntity?.courseName = trainCourse?.courseName ?: "";
                shareEntity?.actionList = ArrayList()
                trainCourse?.actionList?.forEach {
                    // Each share action copies only these six fields from the stored action.
                    val action = TrainAction()
                    action.actionCode = it.actionCode;
                    action.actionName = it.actionName;
                    action.calories = it.calories;
                    action.time = it.time;
                    action.value = it.value;
                    action.valueType = it.valueType;

                    shareEntity?.actionList?.add(action)
                }
                shareEntity?.calories = trainCourse?.calories ?: 0f;
                shareEntity?.duration = trainCourse?.time ?: 0;
                shareEntity?.action = trainCourse?.actionCount ?: 0;

                val shareDialogFragment = ShareDialogFragment()

                // The 90dp waiting popup is centred on the activity's decor view, and only while
                // the fragment is still added.
                val popup = PopupWindow()
                popup.contentView =
                    LayoutInflater.from(context).inflate(R.layout.pop_wait, null)
                popup.width = SizeUtils.dp2px(90f)
                popup.height = SizeUtils.dp2px(90f)

                popup.isOutsideTouchable = true
                if (isAdded) {
                    popup.showAtLocation(activity?.window?.decorView, Gravity.CENTER, 0, 0)
                }


                // Both callbacks dismiss the popup first and check isAdded, because the fragment
                // may have been detached while the request was running.
                shareDialogFragment.requestShareUrl(shareEntity!!, {
                    //浮层关闭
                    popup.dismiss()
                    if (isAdded) {
                        shareDialogFragment.showWithTag(activity, "")
                    }


                }, {
                    //显示错误；恢复布局
                    popup.dismiss()
                    if (isAdded) {
                        ToastUtils.showShort(getString(R.string.net_error))
                    }
                })
            }


        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a running query coroutine so it cannot touch views after the
        // fragment is destroyed.
        this@DataDetailsFragment.cancel()
    }
}
