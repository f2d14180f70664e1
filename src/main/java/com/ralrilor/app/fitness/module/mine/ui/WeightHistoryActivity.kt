/*
 * Shows the user's weight history as a line chart next to a BMI view, and offers two input
 * dialogs: one for current and target weight, one for weight and height. Both onResume and the
 * loadData callback in initData redraw the chart and the unit label, and they re-read the unit and
 * values from UserConfig each time. The dialogs are built in the companion object. Each one hands
 * its unit toggles, text watchers and save and cancel buttons to separate listener classes,
 * together with the activity. The @JvmStatic helpers at the end check ranges (kilograms between 0
 * and 300, centimetres between 140 and 240, with the bounds converted for pounds and inches) and
 * convert entered text between units.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.core.common.ui.mine.dialog.WeightInputWatcher as BmiHeightWatcher
import app.fitness.core.common.ui.mine.dialog.WeightInputWatcher as BmiWeightWatcher
import app.feedback.ui.DialogDismissListener
import app.feedback.ui.DismissClickListener
import app.fitness.core.common.ui.mine.dialog.WeightInputWatcher as TargetWeightWatcher
import app.fitness.core.common.ui.mine.dialog.WeightInputWatcher
import app.feedback.ui.WeightSaveClickListener
import app.feedback.ui.BmiSaveClickListener
import com.ralrilor.app.fitness.module.common.utils.calcBmi
import com.ralrilor.app.fitness.module.common.utils.cmToIn
import com.ralrilor.app.fitness.module.common.utils.formatWeight
import com.ralrilor.app.fitness.module.common.utils.inToCm
import com.ralrilor.app.fitness.module.common.utils.kgToLb
import com.ralrilor.app.fitness.module.common.utils.lbToKg
import com.ralrilor.app.fitness.module.common.utils.parseFloat
import com.ralrilor.app.fitness.module.common.utils.roundOneDecimal
import com.ralrilor.app.fitness.module.common.ext.setOnClickListeners
import com.nox.fitness.weight.loss.workout.R
import com.noober.background.view.BLTextView
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel
import com.ralrilor.app.fitness.module.history.widget.LineChart
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.activity_weight_history.*
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import unnamed.UnitToggleListener
import unnamed.WeightUnitToggleListener

class WeightHistoryActivity : BaseActivity() {

    /**
     * Each view model is created lazily on first access and scoped to this activity through
     * ViewModelProvider, so the first use must come after the activity exists.
     */
    val userInfoViewModel by lazy {
        ViewModelProvider(this)[UserInfoViewModel::class.java]
    }
    val weightViewModel by lazy {
        ViewModelProvider(this)[WeightViewModel::class.java]
    }

    /**
     * Redraws the chart, BMI and label on every return to the screen, so values saved from the
     * dialogs show up without an explicit refresh.
     */
    override fun onResume() {
        super.onResume()
        updateChart()
        val bmi = bmi_view
        // Height is stored in centimetres, and dividing by 100 passes metres to calcBmi. For
        // example, 170 cm becomes 1.7. Both lookups use !!, so this line needs user info with
        // weight and height present.
        val bmiValue = UserConfig.getUserInfo()?.weightAsKG!!.calcBmi(
            UserConfig.getUserInfo()?.heightAsCM!! / 100
        )
        bmi.setBMI(bmiValue)
        updateWeightRecordLabel()
    }


    /**
     * Turns every stored weight record into a chart point in the user's chosen unit, then draws
     * the target weight as the chart's standard value in that same unit.
     */
    fun updateChart() {
        val data = mutableListOf<LineChart.DataPoint2>()
        val weightHistory = weightViewModel.queryAllWeightHistory()
        // Seed the history with the user's current weight when nothing has been recorded yet
        if (weightHistory != null && weightHistory.isEmpty()) {
            val userInfo = UserConfig.getUserInfo()!!
            val weightInfo = WeightInfo(
                date = System.currentTimeMillis(),
                weightAsKG = userInfo.weightAsKG,
                weightAsLB = userInfo.weightAsLB,
                userId = userInfo.userID
            )
            // The seed record is both written to the database and appended to the in-memory list,
            // so this call plots a single point right away without another query. If the query
            // returns null, no seeding happens and the chart gets an empty list.
            DatabaseHolder.insertWeight(weightInfo)
            weightHistory.add(weightInfo)
        }
        weightHistory?.forEach {
            data.add(
                if (UserConfig.getUserInfo()?.weightUnit == "kg") {
                    LineChart.DataPoint2(
                        it.date,
                        it.weightAsKG.roundOneDecimal()
                    )
                } else {
                    LineChart.DataPoint2(
                        it.date,
                        it.weightAsLB.roundOneDecimal()
                    )
                }
            )
        }

        lineChart.setData(data)
        // Uses the same kg/lb choice as the points, so the target line and the data share one
        // scale. The !! requires a target weight to be stored.
        lineChart.setStandardValue(
            if (UserConfig.getUserInfo()?.weightUnit == "kg") UserConfig.getUserInfo()?.targetWeightAsKG!!.roundOneDecimal() else UserConfig.getUserInfo()?.targetWeightAsLB!!.roundOneDecimal()
        )
        // Runs after setData and setStandardValue so the visible range is worked out from the new
        // points and target.
        lineChart.updateVisibleRange()
        lineChart.notDraw()
    }

    override fun getLayoutId(savedInstanceState: Bundle?) =
        R.layout.activity_weight_history

    override fun initData(savedInstanceState: Bundle?) {
        // Once loading finishes, the label and chart are rebuilt from the loaded history. onResume
        // may already have drawn them from an earlier state.
        weightViewModel.loadData("") {
            updateWeightRecordLabel()
            updateChart()
        }
        nox_toolbar.setOnClickListener {
            finish()
        }
        EventLogger.logEvent(LogEventConstant.page_health_show)
    }

    override fun onLazyClick() {
        // One listener serves both buttons and branches on the clicked view's id. Each branch logs
        // its analytics event before opening its dialog.
        setOnClickListeners(iv_add_weight, iv_edit_bmi) {
           when(it.id) {
               R.id.iv_add_weight -> {
                   EventLogger.logEvent(LogEventConstant.page_health_weight_edit)
                   showWeightDialog(this)
               }
               R.id.iv_edit_bmi -> {
                   EventLogger.logEvent(LogEventConstant.page_health_bmi_edit)
                   showBmiDialog(this)
               }
           }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateWeightRecordLabel() {
        // Appends the unit in brackets to the localized title. If the unit is neither "kg" nor
        // "lb", the label keeps its current text.
        if (UserConfig.getUserInfo()?.weightUnit == "kg") {
            tv_weight_record.setText(resources.getString(R.string.weight_record) + "(kg)")
        } else if (UserConfig.getUserInfo()?.weightUnit == "lb") {
            tv_weight_record.setText(resources.getString(R.string.weight_record) + "(lb)")
        }
    }

    companion object {
        /**
         * Builds the weight-and-height dialog. It inflates the layout, wires four unit toggles,
         * pre-fills both fields from UserConfig, and attaches the save and cancel listeners.
         */
        private fun showBmiDialog(context: WeightHistoryActivity) {
            val dialog = AlertDialog.Builder(context, R.style.dialog_input).create()
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_train_history_bmi, null)
            val bl_tv_weight_unit_kg = dialogView.findViewById<BLTextView>(R.id.tv_weight_unit_kg)
            val bl_tv_weight_unit_lb = dialogView.findViewById<BLTextView>(R.id.tv_weight_unit_lb)
            val bl_tv_height_unit_in = dialogView.findViewById<BLTextView>(R.id.tv_height_unit_in)
            val bl_tv_height_unit_cm = dialogView.findViewById<BLTextView>(R.id.tv_height_unit_cm)
            val et_current_weight = dialogView.findViewById<EditText>(R.id.et_current_weight)
            val et_current_height = dialogView.findViewById<EditText>(R.id.et_current_height)

            // Both values are rounded to one decimal here. They serve as the pre-filled text and
            // also as the original values handed to the save listener.
            val currentWeight = UserConfig.getWeight().roundOneDecimal()
            val currentHeight = UserConfig.getHeight().roundOneDecimal()

            // Each toggle gets an integer code (0 to 3), the field it affects, and the opposite
            // unit view of the same pair. This links kg with lb and cm with in.
            bl_tv_weight_unit_kg.setOnClickListener(
                UnitToggleListener(
                    0,
                    context,
                    et_current_weight,
                    bl_tv_weight_unit_lb
                )
            )
            bl_tv_weight_unit_lb.setOnClickListener(
                UnitToggleListener(
                    1,
                    context,
                    et_current_weight,
                    bl_tv_weight_unit_kg
                )
            )
            bl_tv_height_unit_in.setOnClickListener(
                UnitToggleListener(
                    2,
                    context,
                    et_current_height,
                    bl_tv_height_unit_cm
                )
            )
            bl_tv_height_unit_cm.setOnClickListener(
                UnitToggleListener(
                    3,
                    context,
                    et_current_height,
                    bl_tv_height_unit_in
                )
            )
            // The initial selection within each pair comes from the stored unit preferences, so
            // exactly one view of each pair starts selected.
            bl_tv_weight_unit_kg.isSelected = UserConfig.isWeightInKg()
            bl_tv_weight_unit_lb.isSelected = !UserConfig.isWeightInKg()

            bl_tv_height_unit_cm.isSelected = UserConfig.isHeightInCm()
            bl_tv_height_unit_in.isSelected = !UserConfig.isHeightInCm()

            et_current_weight?.setTextColor(context.resources.getColor(R.color.color_C1C5D9))
            // TYPE_CLASS_PHONE brings up the phone-style numeric keypad for number entry.
            et_current_weight?.inputType = InputType.TYPE_CLASS_PHONE
            et_current_weight?.requestFocus()
            et_current_weight?.addTextChangedListener(
                BmiWeightWatcher(
                    context,
                    et_current_weight
                )
            )
            // A stored value of zero leaves the field empty instead of showing "0.0". Weight goes
            // through formatWeight, while height below uses plain toString.
            if (currentWeight == 0f) {
                et_current_weight?.setText("")
            } else {
                et_current_weight?.setText(currentWeight.formatWeight())
            }

            if (currentHeight == 0f) {
                et_current_height?.setText("")
            } else {
                et_current_height?.setText(currentHeight.toString())
            }
            et_current_height?.setTextColor(context.resources.getColor(R.color.color_C1C5D9))
            et_current_height?.inputType = InputType.TYPE_CLASS_PHONE
            et_current_height?.isFocusableInTouchMode = true
            et_current_height?.addTextChangedListener(
                BmiHeightWatcher(
                    context,
                    et_current_height
                )
            )

            val tv_save = dialogView.findViewById<TextView>(R.id.tv_save)
            // The save listener gets both fields, the kg and cm views (whose selection tells which
            // units are in use), the original rounded values, and the dialog so it can dismiss it.
            tv_save?.setOnClickListener(
                BmiSaveClickListener(
                    context,
                    et_current_weight,
                    et_current_height,
                    bl_tv_weight_unit_kg,
                    bl_tv_height_unit_cm,
                    currentWeight,
                    currentHeight,
                    dialog
                )
            )
            val tv_cancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel?.setOnClickListener(DismissClickListener(dialog))

            dialog.setView(dialogView)
            dialog.show()
            // The size is set after show(), so it applies to the window that is actually
            // displayed. The width is the screen width minus 40 dp. For example, a 1080 px screen
            // at density 3 gives 1080 − 120 = 960 px.
            dialog.window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.attributes?.gravity = Gravity.CENTER
        }

        /**
         * Builds the current/target weight dialog. The current and target fields each have their
         * own kg/lb toggle pair, but every toggle is given both fields, so one press can update
         * the two fields together.
         */
        private fun showWeightDialog(logWeightActivity: WeightHistoryActivity) {
            val dialog = AlertDialog.Builder(logWeightActivity, R.style.dialog_input).create()
            val dialogView = LayoutInflater.from(logWeightActivity)
                .inflate(R.layout.dialog_train_history_weight, null)
            val bl_tv_weight_unit_kg = dialogView.findViewById<BLTextView>(R.id.tv_weight_unit_kg)
            val bl_tv_weight_unit_lb = dialogView.findViewById<BLTextView>(R.id.tv_weight_unit_lb)
            val bl_tv_target_weight_unit_kg =
                dialogView.findViewById<BLTextView>(R.id.tv_target_weight_unit_kg)
            val bl_tv_target_weight_unit_lb =
                dialogView.findViewById<BLTextView>(R.id.tv_target_weight_unit_lb)
            val et_current_weight = dialogView.findViewById<EditText>(R.id.et_current_weight)
            val et_target_weight = dialogView.findViewById<EditText>(R.id.et_target_weight)

            //填充数据
            val targetWeight = UserConfig.getTargetWeight().roundOneDecimal()
            // Codes 0 to 3 tell the toggles apart. Each one also gets the other three unit views:
            // the kg toggles get the lb views and the other pair's kg view, and the lb toggles get
            // the matching opposite set.
            bl_tv_weight_unit_kg.setOnClickListener(
                WeightUnitToggleListener(
                    0,
                    logWeightActivity,
                    et_current_weight,
                    et_target_weight,
                    bl_tv_target_weight_unit_kg,
                    bl_tv_weight_unit_lb,
                    bl_tv_target_weight_unit_lb
                )
            )
            bl_tv_target_weight_unit_kg.setOnClickListener(
                WeightUnitToggleListener(
                    1,
                    logWeightActivity,
                    et_current_weight,
                    et_target_weight,
                    bl_tv_weight_unit_kg,
                    bl_tv_weight_unit_lb,
                    bl_tv_target_weight_unit_lb
                )
            )
            bl_tv_weight_unit_lb.setOnClickListener(
                WeightUnitToggleListener(
                    2,
                    logWeightActivity,
                    et_current_weight,
                    et_target_weight,
                    bl_tv_target_weight_unit_lb,
                    bl_tv_weight_unit_kg,
                    bl_tv_target_weight_unit_kg
                )
            )
            bl_tv_target_weight_unit_lb.setOnClickListener(
                WeightUnitToggleListener(
                    3,
                    logWeightActivity,
                    et_current_weight,
                    et_target_weight,
                    bl_tv_weight_unit_lb,
                    bl_tv_weight_unit_kg,
                    bl_tv_target_weight_unit_kg
                )
            )
            // Both pairs start from the same stored weight unit, so the current and target
            // selections agree when the dialog opens.
            bl_tv_weight_unit_kg.isSelected = UserConfig.isWeightInKg()
            bl_tv_target_weight_unit_kg.isSelected = UserConfig.isWeightInKg()
            bl_tv_weight_unit_lb.isSelected = !UserConfig.isWeightInKg()
            bl_tv_target_weight_unit_lb.isSelected = !UserConfig.isWeightInKg()

            et_current_weight?.setTextColor(logWeightActivity.resources.getColor(R.color.color_C1C5D9))
            et_current_weight?.inputType = InputType.TYPE_CLASS_PHONE
            et_current_weight?.requestFocus()
            et_current_weight?.addTextChangedListener(
                WeightInputWatcher(
                    logWeightActivity,
                    et_current_weight
                )
            )
            // Only the target field is pre-filled in this dialog. The current-weight field is not
            // given text here. A target of zero leaves its field empty.
            if (targetWeight == 0f) {
                et_target_weight?.setText("")
            } else {
                et_target_weight?.setText(targetWeight.formatWeight())
            }
            et_target_weight?.setTextColor(logWeightActivity.resources.getColor(R.color.color_C1C5D9))
            et_target_weight?.inputType = InputType.TYPE_CLASS_PHONE
            et_target_weight?.isFocusableInTouchMode = true
            et_target_weight?.addTextChangedListener(
                TargetWeightWatcher(
                    logWeightActivity,
                    et_target_weight
                )
            )

            val tv_save = dialogView.findViewById<TextView>(R.id.tv_save)
            // The save listener receives the current-weight kg view as the unit indicator,
            // together with the original rounded target, so it can compare edits against it.
            tv_save?.setOnClickListener(
                WeightSaveClickListener(
                    logWeightActivity,
                    et_current_weight,
                    et_target_weight,
                    bl_tv_weight_unit_kg,
                    targetWeight,
                    dialog
                )
            )
            val tv_cancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel?.setOnClickListener(DialogDismissListener(dialog))

            dialog.setView(dialogView)
            dialog.show()
            dialog.window?.setLayout(
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.attributes?.gravity = Gravity.CENTER
        }

        /**
         * Checks two weight strings against the same bounds. An empty string skips its check and
         * counts as valid. When form is true, the bounds are the open range 0 to 300 kg. Otherwise
         * both bounds go through kgToLb. For example, in kg "0" and "300" fail, "299.9" passes,
         * and "abc" fails if parseFloat returns null.
         */
        @JvmStatic
        fun isValidWeightPair(
            logWeightActivity: WeightHistoryActivity,
            weightInput: String,
            heightInput: String,
            form: Boolean
        ): Boolean {
            val weightDouble = weightInput.parseFloat()
            val targetDouble = heightInput.parseFloat()
            val weightInputIsNotEmpty = weightInput.isNotEmpty()
            if (form) {
                if (weightInputIsNotEmpty) {
                    if (weightDouble == null || weightDouble.toFloat() <= 0 || weightDouble.toFloat() >= 300) {
                        return false
                    }
                }
                val targetInitialWeight = heightInput.isNotEmpty()
                if (targetInitialWeight) {
                    if (targetDouble == null || targetDouble.toFloat() <= 0 || targetDouble.toFloat() >= 300) {
                        return false
                    }
                }
            } else {
                if (weightInputIsNotEmpty) {
                    // This is the pound branch: the range 0 to 300 kg converted to pounds, with
                    // both ends excluded as in the kg branch.
                    if (weightDouble == null || weightDouble.toFloat() <= 0f.kgToLb() || weightDouble.toFloat() >= 300f.kgToLb()) {
                        return false
                    }
                }
                val targetInitialWeight = heightInput.isNotEmpty()
                if (targetInitialWeight) {
                    if (targetDouble == null || targetDouble.toFloat() <= 0f.kgToLb() || targetDouble.toFloat() >= 300f.kgToLb()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Unlike isValidWeightPair, both values are checked whether or not they are empty. A null
         * parse fails. Weight must lie strictly between 0 and 300 kg, and height strictly between
         * 140 and 240 cm, or the converted bounds for lb and inches.
         */
        @JvmStatic
        fun isValidBmiInput(
            logWeightActivity: WeightHistoryActivity,
            weightInput: String, weightUnitIsKg: Boolean,
            heightInput: String,
            heightUnitIsCm: Boolean
        ): Boolean {
            val weightDouble = weightInput.parseFloat()
            val heightDouble = heightInput.parseFloat()
            if (weightUnitIsKg) {
                val weight = weightDouble
                if (weight == null || weight.toFloat() <= 0 || weight.toFloat() >= 300) {
                    return false
                }
            } else {
                // the 0–300 kg range expressed in lb
                if (weightDouble == null || weightDouble.toFloat() <= 0f.kgToLb() || weightDouble.toFloat() >= 300f.kgToLb()) {
                    return false
                }
            }
            if (heightUnitIsCm) {
                val height = heightDouble
                // Both ends are excluded. For example, 170 passes, while 140 and 240 both fail.
                if (height == null || height.toFloat() <= 140f || height.toFloat() >= 240f) {
                    return false
                }
            } else {
                if (heightDouble == null || heightDouble.toFloat() <= 140f.cmToIn() || heightDouble.toFloat() >= 240f.cmToIn()) {
                    return false
                }
            }
            return true
        }


        // Converts the entered height between inches and centimetres
        @JvmStatic
        fun replaceWeightText(
            logWeightActivity: WeightHistoryActivity,
            weightInput: EditText,
            weightUnitIsKg: Boolean
        ) {
            // A true flag converts inches to centimetres and false converts centimetres to inches.
            // The result is written with toString and not rounded, and unparseable text becomes an
            // empty field.
            val weight = weightInput.text.toString().parseFloat()
            val newText = if (weightUnitIsKg) weight?.inToCm()?.toString() ?: "" else
                weight?.cmToIn()?.toString() ?: ""
            weightInput.setText(newText)
        }

        @JvmStatic
        fun replaceTwoWeightText(
            logWeightActivity: WeightHistoryActivity,
            weightInput: EditText,
            targetEditText: EditText?,
            weightUnitIsKg: Boolean
        ) {
            // A true flag converts both fields from pounds to kilograms and false converts them
            // from kilograms to pounds. Each field is converted on its own, so an unparseable
            // value empties only that field.
            val weight = weightInput.text.toString().parseFloat()
            // If targetEditText is null, the setText call below is skipped through the safe call,
            // and only the first field changes.
            val initialWeight = targetEditText?.text.toString().parseFloat()
            val newWeightText = if (weightUnitIsKg) weight?.lbToKg()
                ?.toString() ?: "" else weight?.kgToLb()?.toString() ?: ""
            weightInput.setText(newWeightText)

            val newTargetText = if (weightUnitIsKg) initialWeight?.lbToKg()
                ?.toString() ?: "" else initialWeight?.kgToLb()?.toString() ?: ""

            targetEditText?.setText(newTargetText)
        }
    }
}
