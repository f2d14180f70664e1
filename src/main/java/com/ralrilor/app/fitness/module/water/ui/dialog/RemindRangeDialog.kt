/*
 * Presents a bottom sheet with four number pickers for the start and end of the daily water
 * reminder window, and saves the chosen range. createDialog builds and shows the MaterialDialog
 * and keeps it in a field. initView then finds the pickers inside that dialog's custom view and
 * fills them from UserConfig. When the change button is tapped, onClick checks that the start is
 * not later than the end, writes both times into the shared water info, persists it through
 * WaterInfoRepository and closes the sheet.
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
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.arms.widget.NumberPickerView
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.water.model.entity.VolumeUnitEntity
import app.store.query.WaterInfoRepository
import com.ralrilor.app.fitness.utils.LogEventConstant
import java.util.Calendar

class RemindRangeDialog : BaseDialogFragment(), View.OnClickListener,
    OnItemChildClickListener {
    /**
     * Set only by createDialog, and initView reads its custom view from it, so while it is null
     * every view lookup yields null and the pickers stay unset.
     */
    private var dialog: MaterialDialog? = null
    private var closeView: ImageView? = null
    private var changeView: TextView? = null
    private var emptyPicker: NumberPickerView? = null
    private var hour1Picker: NumberPickerView? = null
    private var minute1Picker: NumberPickerView? = null
    private var hour2Picker: NumberPickerView? = null
    private var minute2Picker: NumberPickerView? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view: View? = dialog?.getCustomView()
        closeView = view?.findViewById(R.id.iv_close)
        changeView = view?.findViewById(R.id.tv_change)
        emptyPicker = view?.findViewById(R.id.picker_empty)
        hour1Picker = view?.findViewById(R.id.picker_hour1)
        hour2Picker = view?.findViewById(R.id.picker_hour2)
        minute1Picker = view?.findViewById(R.id.picker_minute1)
        minute2Picker = view?.findViewById(R.id.picker_minute2)
        closeView?.setOnClickListener(this)
        changeView?.setOnClickListener(this)
        // Hours run 0 to 23 and minutes 0 to 59, so any picked pair forms a valid clock time.
        hour1Picker?.setMinValue(0)
        hour1Picker?.setMaxValue(23)
        minute1Picker?.setMinValue(0)
        minute1Picker?.setMaxValue(59)
        hour2Picker?.setMinValue(0)
        hour2Picker?.setMaxValue(23)
        minute2Picker?.setMinValue(0)
        minute2Picker?.setMaxValue(59)
        // Stored times are "hour:minute" strings, so "8:30" gives hour 8 and minute 30. A string
        // without a colon, or with a part that is not a number, throws here.
        val remindPlanStart: String = UserConfig.getRemindPlanStart()
        hour1Picker?.setValue(
            remindPlanStart.split(":")[0].toInt()
        )
        minute1Picker?.setValue(
            remindPlanStart.split(":")[1].toInt()
        )
        val remindPlanEnd: String = UserConfig.getRemindPlanEnd()
        hour2Picker?.setValue(
            remindPlanEnd.split(":")[0].toInt()
        )
        minute2Picker?.setValue(
            remindPlanEnd.split(":")[1].toInt()
        )
        emptyPicker?.setHintText("")
    }

    fun initData() {
    }


    /**
     * Builds a wrap-content bottom sheet with rounded corners tied to the host activity's
     * lifecycle, shows it at once and keeps it in dialog so initView can reach its views.
     */
    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        materialDialog.customView(
            R.layout.dialog_drink_range, null, scrollable = false,
            noVerticalPadding = true, horizontalPadding = false
        )
            .cornerRadius(null, R.dimen.len_20)
            .lifecycleOwner(activity)
        materialDialog.show()
        dialog = materialDialog
        return materialDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps a single selection: the tapped row is checked, every other row is cleared and the list
     * is redrawn. Taps that CoroutineUtils.isValidClick rejects change nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (CoroutineUtils.isValidClick(view)) {
            val entities = adapter.data as MutableList<VolumeUnitEntity>
            for (index in entities.indices) {
                entities[index].check = index == position
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()

            R.id.tv_change -> {
                // A picker that initView did not find, or a null picker value, throws here.
                val hour1: Int = hour1Picker!!.value!!
                val minute1:Int = minute1Picker!!.value!!
                val hour2: Int = hour2Picker!!.value!!
                val minute2: Int = minute2Picker!!.value!!
                // Both calendars keep today's date and change only hour and minute, so comparing
                // their millis compares the two clock times within one day.
                val cal1: Calendar = Calendar.getInstance()
                cal1[Calendar.HOUR_OF_DAY] = hour1
                cal1[Calendar.MINUTE] = minute1
                val cal2: Calendar = Calendar.getInstance()
                cal2[Calendar.HOUR_OF_DAY] = hour2
                cal2[Calendar.MINUTE] = minute2
                // A start later than the end, such as 22:00 to 7:00, is refused with a toast and
                // the sheet stays open. An equal start and end is accepted.
                if (cal1.timeInMillis > cal2.timeInMillis) {
                    ToastUtils.showLong(getString(R.string.remind_range_illegal))
                } else {
                    // Times are written without zero padding, so 8:05 becomes "8:5". The event and
                    // the save happen only when either string differs from the stored one.
                    if (UserConfig.getRemindPlanStart() != "$hour1:$minute1" || UserConfig.getRemindPlanEnd() != "$hour2:$minute2") {
                        EventLogger.logEvent(LogEventConstant.water_remind_range_suc)

                        UserConfig.getWaterInfo().remindPlanStart = "$hour1:$minute1"
                        UserConfig.getWaterInfo().remindPlanEnd = "$hour2:$minute2"
                        // The millis are today's date at the chosen times, taken from the same
                        // calendars used for the check.
                        UserConfig.getWaterInfo().remindPlanStartMillis = cal1.timeInMillis
                        UserConfig.getWaterInfo().remindPlanEndMillis = cal2.timeInMillis
                        WaterInfoRepository.saveWaterInfo(UserConfig.getWaterInfo())
                    }
                    // Runs for any accepted range, whether or not anything was saved.
                    dismiss()
                }
            }
        }
    }

    /**
     * A dismissal that did not go through dismiss(), such as a swipe or back press, is completed
     * by super.onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
