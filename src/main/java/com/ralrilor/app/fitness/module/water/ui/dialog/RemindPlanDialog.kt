/*
 * Shows a bottom sheet where the user chooses how often drink reminders fire, from three preset
 * intervals or the stored custom interval. initView builds four selectable rows from the shared
 * UserConfig.waterInfo record and checks the row that matches the saved remindPlanIndex.
 * onItemChildClick keeps exactly one row checked. On confirm, onClick checks that a row with a
 * positive target is chosen and, if the interval or index changed, saves both to WaterInfo. It
 * then restarts or shuts down the ReminderScheduler drink-tip executor before reporting to
 * resultListener and closing.
 */
package com.ralrilor.app.fitness.module.water.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo
import com.ralrilor.app.fitness.utils.RemoteConfigUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.push.schedule.ReminderScheduler
import app.push.schedule.DrinkTipTask
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.store.query.WaterInfoRepository
import com.ralrilor.app.fitness.module.water.model.entity.RemindPlanEntity
import app.water.ui.remind.RemindPlanAdapter
import com.ralrilor.app.fitness.utils.LogEventConstant
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RemindPlanDialog : BaseDialogFragment(), View.OnClickListener, OnItemChildClickListener {
    private var closeButton: ImageView? = null
    private var changeButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var planAdapter: RemindPlanAdapter? = null

    private var materialDialog: MaterialDialog? = null
    /**
     * Saved row index; initView overwrites it, and onClick compares it with the newly chosen
     * index.
     */
    private var planIndex = 1

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        closeButton = materialDialog?.getCustomView()?.findViewById(R.id.iv_close)
        changeButton = materialDialog?.getCustomView()?.findViewById(R.id.tv_change)
        recyclerView = materialDialog?.getCustomView()?.findViewById(R.id.recyclerView)
        planAdapter = RemindPlanAdapter().apply {
            setOnItemChildClickListener(this@RemindPlanDialog)
        }
        recyclerView?.adapter = planAdapter
        planAdapter?.let { adapter ->
            if (UserConfig.waterInfo == null) {
                UserConfig.waterInfo = DatabaseHolder.boxStore
                        ?.boxFor(WaterInfo::class.java)?.all?.firstOrNull() ?: WaterInfo()
            }
            planIndex = UserConfig.waterInfo!!.remindPlanIndex
            // The rows hold 30, 60 and 90 minute presets and one custom row at index 3; a stored
            // index of -1 checks the 60-minute row. The custom row's target is 0 unless it was the
            // saved choice, so choosing it fresh is rejected on confirm.
            val list = mutableListOf<RemindPlanEntity>(
                    RemindPlanEntity(0, 30, getString(R.string.remind_frequency, 30), planIndex == 0),
                    RemindPlanEntity(0, 60, getString(R.string.remind_frequency, 60), planIndex == 1 || planIndex == -1),
                    RemindPlanEntity(0, 90, getString(R.string.remind_frequency, 90), planIndex == 2),
                    RemindPlanEntity(1, if (planIndex == 3) UserConfig.getRemindPlan() else 0, UserConfig.getRemindPlan().toString(), planIndex == 3)
            )
            adapter.setNewInstance(list)
        }
        closeButton?.setOnClickListener(this)
        changeButton?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_change -> {
                val dataList = planAdapter?.data
                // Confirm does nothing until the adapter has rows.
                if (dataList.isNullOrEmpty()) return
                val remindPlanEntity = dataList.find { it.check }
                // When no row is checked, find returns null, indexOf gives -1, and the target test
                // below fails.
                val index = dataList.indexOf(remindPlanEntity)
                // A target of 0, which can only come from an unsaved custom row, leads to the
                // toast branch.
                if (remindPlanEntity != null && remindPlanEntity.target > 0) {
                    // Saves when either part changed. For example, with stored index -1 and plan
                    // 60, picking the 60-minute row matches the target but changes the index from
                    // -1 to 1, so both are written.
                    if (UserConfig.getRemindPlan() != remindPlanEntity.target || planIndex != index) {
                        if (UserConfig.waterInfo == null) {
                            UserConfig.waterInfo = DatabaseHolder.boxStore
                                    ?.boxFor(WaterInfo::class.java)?.all?.firstOrNull() ?: WaterInfo()
                        }
                        val entity = UserConfig.waterInfo!!.apply {
                            remindPlan = remindPlanEntity.target
                            remindPlanIndex = index
                        }
                        WaterInfoRepository.saveWaterInfo(entity)
                        //检测是否开启饮水提醒，并设置饮水提醒计划
                        val dailyWaterBox = DatabaseHolder.boxStore?.boxFor(DailyWaterDao::class.java)
                        // The scheduler is touched only when the DailyWaterDao box holds at least
                        // one record; with none, the saved plan waits for a later start.
                        val list = dailyWaterBox?.query()?.build()?.find()
                        if (list?.isNotEmpty() == true) {
                            // Reminders are restarted only when both the remote switch and the
                            // user's setting allow them; otherwise any running executor is shut
                            // down.
                            if (RemoteConfigUtils.localPushSwitch && UserConfig.isRemindEnabled()) {
                                //重启该任务
                                DrinkTipTask.instance.run {
                                    // Reads the interval back from UserConfig instead of using
                                    // remindPlanEntity.target.
                                    val reminderInterval = UserConfig.getRemindPlan().toLong()
                                    //cancel
                                    ReminderScheduler.drinkTipExecutor?.shutdown()
                                    //初始化
                                    ReminderScheduler.drinkTipExecutor = ScheduledThreadPoolExecutor(1)
                                    ReminderScheduler.drinkTipExecutor?.apply {
                                        ReminderScheduler.drinkTipExecutor?.removeOnCancelPolicy = true
                                        // Schedules the DrinkTipTask instance itself with an
                                        // initial delay of 0, so it runs at once and then every
                                        // reminderInterval minutes, for example every 90 minutes
                                        // for the 90 row.
                                        ReminderScheduler.drinkTipExecutor?.scheduleAtFixedRate(
                                                this@run,
                                                0,
                                                reminderInterval,
                                                TimeUnit.MINUTES
                                        )
                                    }
                                }
                            } else {
                                // Shutting down without creating a new executor stops the
                                // recurring task.
                                ReminderScheduler.drinkTipExecutor?.shutdown()
                            }
                        }
                        EventLogger.logEvent(LogEventConstant.water_remind_plan_suc)
                    }
                    // Reached for any valid choice, changed or not; the analytics event above
                    // fires only when something changed.
                    resultListener?.onResult(0, "")
                    dismiss()
                } else {
                    // Shown when no row is checked or the custom row has no saved interval; the
                    // dialog stays open.
                    ToastUtils.showLong(R.string.remind_plan_illegal)
                }
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the dismissal on to the base class listener, if one is set.
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss(dialog)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (CoroutineUtils.isFastClick(view)) {
            // Marks only the tapped row as checked and redraws the list; this is the only source
            // of the check flags that confirm reads.
            val list = adapter.data as MutableList<RemindPlanEntity>
            var i = 0
            val len = list.size
            while (i < len) {
                list[i].check = i == position
                i++
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onDialogClosed() {}

    override fun createDialog(): Dialog {
        // Shows the sheet and stores it before returning, because initView reads every view from
        // materialDialog.
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_remind_plan, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
        dialog.cornerRadius(res = R.dimen.len_20)
        dialog.lifecycleOwner(activity)
        dialog.show()
        materialDialog = dialog
        return dialog
    }
}
