/*
 * Shows a bottom sheet where the user picks a daily drink goal on a ruler and saves it.
 * createDialog builds and shows the MaterialDialog and keeps it in materialDialog, and initView
 * looks up its views in that dialog. initView loads the stored goal and unit, sets the ruler's
 * range in millilitres or ounces, and keeps currentGoal and the label in step with the ruler.
 * Reset returns to the goal the dialog opened with. Confirm writes currentGoal into the shared
 * UserConfig.waterInfo record only when it differs from that starting goal.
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
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo
import com.ralrilor.app.fitness.module.water.model.entity.VolumeUnitEntity
import com.ralrilor.app.fitness.module.water.ui.widget.GoalRulerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.store.query.WaterInfoRepository
import com.ralrilor.app.fitness.utils.LogEventConstant

class DrinkGoalDialog : BaseDialogFragment(), View.OnClickListener, OnItemChildClickListener {
    /**
     * Last value the ruler reported, in the chosen unit; this is the value that gets saved.
     */
    private var currentGoal = 0f
    /**
     * Ruler bounds and step in the chosen unit, set once in initView.
     */
    private var minGoal = 0f
    private var maxGoal = 0f
    private var goalStep = 0f
    /**
     * Stored goal when the dialog opened; it is both the reset target and the baseline that
     * decides whether confirm saves anything.
     */
    private var defaultGoal = 0f
    private var unit = ""
    private var closeButton: ImageView? = null
    private var resetButton: ImageView? = null
    private var changeButton: TextView? = null
    private var goalValueView: TextView? = null
    private var rulerView: GoalRulerView? = null
    private var materialDialog: MaterialDialog? = null
    /**
     * Checks only the clicked row and unchecks every other row, then redraws the whole list;
     * nothing happens unless CoroutineUtils.isFastClick returns true.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (CoroutineUtils.isFastClick(view)) {
            val list = adapter.data as MutableList<VolumeUnitEntity>
            var i = 0
            val len = list.size
            while (i < len) {
                list[i].check = i == position
                i++
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.iv_reset -> {
                // Restoring currentGoal as well as the ruler means a later confirm sees no change
                // and skips saving.
                currentGoal = defaultGoal
                goalValueView?.text = "${CoroutineUtils.formatVolume(defaultGoal)} $unit"
                rulerView?.setRange(defaultGoal, minGoal, maxGoal, goalStep)
            }
            R.id.tv_change -> {
                // Confirming an unchanged goal only closes the sheet, with no analytics event and
                // no write.
                if (currentGoal != defaultGoal) {
                    EventLogger.logEvent(LogEventConstant.water_drink_goal_suc)
                    // If nothing is cached yet, loads the first WaterInfo in the box, or a new one
                    // when the box is empty or the store is null, so the non-null assertion below
                    // holds.
                    if (UserConfig.waterInfo == null) {
                        UserConfig.waterInfo = DatabaseHolder.boxStore
                                ?.boxFor(WaterInfo::class.java)?.all?.firstOrNull() ?: WaterInfo()
                    }
                    val entity = UserConfig.waterInfo!!.apply {
                        drinkGoal = currentGoal
                    }
                    WaterInfoRepository.saveWaterInfo(entity)
                }
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the dismissal on to the listener stored on the base class, if one is set.
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss(dialog)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Every lookup goes through materialDialog, so createDialog must have run first; if it has
        // not, every view stays null and the safe calls skip the setup.
        closeButton = materialDialog?.getCustomView()?.findViewById(R.id.iv_close)
        resetButton = materialDialog?.getCustomView()?.findViewById(R.id.iv_reset)
        changeButton = materialDialog?.getCustomView()?.findViewById(R.id.tv_change)
        goalValueView = materialDialog?.getCustomView()?.findViewById(R.id.tv_goal_value)
        rulerView = materialDialog?.getCustomView()?.findViewById(R.id.ruler_view)
        resetButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        changeButton?.setOnClickListener(this)
        // This local value holds the unit code, while the field of the same name holds the label,
        // which is why the lines below write this.unit.
        val unit = UserConfig.getDrinkUnit()
        defaultGoal = UserConfig.getDrinkGoal()
        currentGoal = UserConfig.getDrinkGoal()
        //单位为盎司
        if (unit == 1) {
            // Ounce mode converts the same 400 to 7000 ml limits and moves in steps of 3 oz.
            minGoal = CoroutineUtils.mlToOz(400f)
            maxGoal = CoroutineUtils.mlToOz(7000f)
            goalStep = 3f
            this.unit = "oz"
        } else {
            // Millilitre mode: from 400 to 7000 in steps of 100 gives (7000 - 400) / 100 + 1 = 67
            // positions.
            minGoal = 400f
            maxGoal = 7000f
            goalStep = 100f
            this.unit = getString(R.string.ml)
        }
        goalValueView?.text = "${CoroutineUtils.formatVolume(defaultGoal)} ${this.unit}"
        rulerView?.setRange(defaultGoal, minGoal, maxGoal, goalStep)
        // Each ruler move updates currentGoal and the label together, so the label always shows
        // what confirm would save.
        rulerView?.setOnValueChangeListener { goal ->
            currentGoal = goal
            goalValueView?.text = "${CoroutineUtils.formatVolume(goal)} ${this.unit}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onDialogClosed() {}
    override fun createDialog(): Dialog {
        // Shows the bottom sheet here and keeps it in materialDialog, so that initView can find
        // views inside its custom layout.
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_drink_goal, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
        dialog.cornerRadius(res = R.dimen.len_20)
        dialog.lifecycleOwner(activity)
        dialog.show()
        materialDialog = dialog
        return dialog
    }
}
