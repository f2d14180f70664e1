/*
 * Reads the course and record identifiers from the launching intent, shows the stored weight, and
 * asks the presenter for the finished record, which comes back through showResult. showResult
 * keeps that summary in result, and share does nothing until it has arrived. The kg and lb tabs
 * store the unit in UserConfig and redraw the field through showWeightInput. The BMI dialog
 * collects a weight, a height and their units and hands them to BmiSubmitListener. The companion
 * returns view models scoped to a given activity.
 */
package com.ralrilor.app.fitness.module.exercise.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.exercise.finish.ui.BmiSubmitListener
import app.exercise.finish.ui.DismissClickListener
import app.exercise.finish.ui.WeightTextWatcher
import app.exercise.finish.ui.contract.FinishContract
import app.exercise.finish.ui.filter.RangeInputFilter
import app.fitness.data.UserConfig
import app.share.adapter.TrainActionShareAdapter
import app.share.adapter.data.ShareSummary
import app.splash.animation.CoroutineUtils
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.exercise.presenter.FinishPresenter
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel
import com.ralrilor.app.fitness.module.history.widget.BMIView
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.ShareDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Shown when a workout ends (TrainingFragmentNew starts it): the course's result from the stored
 * training record, the weight entry with its unit and the BMI it gives, and sharing the result.
 * AppComponent injects the presenter and the activity's injector.
 */
class TrainingFinishActivity : BaseActivity(), FinishContract.View {

    /**
     * Set by injection; while it is null, the load in initData is skipped and showResult is not
     * called from here.
     */
    @JvmField
    var presenter: FinishPresenter? = null

    private var courseIndex = 0
    private var courseCode = ""
    private var trainCode = ""
    private var recordId = ""
    /**
     * Null until showResult runs; share returns early while it is null.
     */
    private var result: ShareSummary? = null
    /**
     * Attached to the list once in initData and filled with the finished actions by showResult.
     */
    private val adapter = TrainActionShareAdapter()

    /** Saves what the user types into the weight field. */
    private val weightWatcher = WeightTextWatcher(this)

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_training_finish

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to 0 and empty strings; courseIndex is only used for the share
        // entity.
        courseIndex = intent.getIntExtra("courseIndex", 0)
        courseCode = intent.getStringExtra("courseCode") ?: ""
        trainCode = intent.getStringExtra("trainCode") ?: ""
        recordId = intent.getStringExtra("recordId") ?: ""

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        UserConfig.ensureUserInfo()
        // formatFloat keeps at most one decimal, so a stored 70.0 shows as 70.
        showWeightInput(CoroutineUtils.formatFloat(UserConfig.getWeight()))
        // The presenter answers through showResult, so the list and totals stay empty until then.
        presenter?.loadFinishRecord(courseCode, recordId, trainCode)
        EventLogger.logEvent(LogEventConstant.page_train_complete)
    }

    override fun onLazyClick() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Done only closes the screen, like back; a typed weight has already been saved by the
        // watcher as it was typed.
        findViewById<View>(R.id.tv_done).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_kg).setOnClickListener { switchWeightUnit(true) }
        findViewById<View>(R.id.tv_lb).setOnClickListener { switchWeightUnit(false) }
        findViewById<View>(R.id.iv_edit_bmi).setOnClickListener { showBmiDialog() }
        findViewById<View>(R.id.tv_share).setOnClickListener { share() }
    }

    override fun showResult(result: ShareSummary) {
        this.result = result
        findViewById<TextView>(R.id.tv_course_name).text = result.name
        findViewById<TextView>(R.id.tv_action_count).text = result.count.toString()
        // round keeps one decimal, half up: 35.27 calories show as 35.3.
        findViewById<TextView>(R.id.tv_calories).text =
            "${CoroutineUtils.round(result.calories)} ${getString(R.string.unit_calories)}"
        // time is divided by 60 before rounding, so 125 becomes 2.0833 and shows as 2.1; the
        // rounded Float is printed as it is, so 120 shows as 2.0.
        findViewById<TextView>(R.id.tv_time).text =
            "${CoroutineUtils.round(result.time / 60f)}${getString(R.string.unit_minute)}"
        adapter.setList(result.actions)
    }

    /**
     * Weight in kg from over 0 to 300 (the lb limit is the same weight), height in cm from over 0
     * to 300 (in inches likewise).
     */
    fun isValidInput(weight: Float, weightUnit: String, height: Float, heightUnit: String): Boolean {
        // Any unit other than "kg" is taken as pounds, so the cap becomes 300 kg converted.
        val maxWeight = if (weightUnit == "kg") 300f else CoroutineUtils.kgToLb(300f)
        // Likewise, any height unit other than "cm" is taken as inches.
        val maxHeight = if (heightUnit == "cm") 300f else CoroutineUtils.cmToIn(300f)
        // Zero and negative values fail, and the caps are inclusive: 300 kg passes, 300.1 kg
        // fails.
        return weight > 0f && weight <= maxWeight && height > 0f && height <= maxHeight
    }

    /**
     * Shows the weight in the user's unit, selects that unit and redraws the BMI. The weight shown
     * is not saved again: the watcher, which saves what the user types, is off while it is set.
     */
    fun showWeightInput(weight: String) {
        val isKg = UserConfig.isKgWeightUnit()
        findViewById<TextView>(R.id.tv_kg).isSelected = isKg
        findViewById<TextView>(R.id.tv_lb).isSelected = !isKg
        val etWeight = findViewById<EditText>(R.id.et_weight)
        // The field's input filter uses the same upper limit as isValidInput for the current unit.
        etWeight.filters = arrayOf(RangeInputFilter(0f, if (isKg) 300f else CoroutineUtils.kgToLb(300f)))
        // The watcher is detached around setText so this programmatic text is not saved as a new
        // entry, and it is attached again right after so the user's typing still saves.
        etWeight.removeTextChangedListener(weightWatcher)
        etWeight.setText(weight)
        etWeight.addTextChangedListener(weightWatcher)
        val userInfo = UserConfig.getUserInfo()
        // BMI uses the stored kg weight and the height turned from cm into metres (170 cm gives
        // 1.7), not the text in the field; with no user info both arguments are null.
        findViewById<BMIView>(R.id.bmi_view).setBMI(
            CoroutineUtils.calculateBmi(userInfo?.weightAsKG, userInfo?.heightAsCM?.div(100f))
        )
    }

    private fun switchWeightUnit(kg: Boolean) {
        // A tap on the unit already in use does nothing, so the field is not rewritten.
        if (kg == UserConfig.isKgWeightUnit()) return
        if (kg) UserConfig.setWeightUnitKg() else UserConfig.setWeightUnitLb()
        // The weight is read again after the unit is stored, so the field shows what
        // UserConfig.getWeight returns under the new unit.
        showWeightInput(CoroutineUtils.formatFloat(UserConfig.getWeight()))
    }

    private fun showBmiDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_finish_bmi, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // Ref holders let the toggle lambdas and BmiSubmitListener share the chosen units; the
        // toggles change only these holders and labels, not UserConfig.
        val selWeight = Ref.ObjectRef<String>().apply { element = if (UserConfig.isKgWeightUnit()) "kg" else "lb" }
        val selHeight = Ref.ObjectRef<String>().apply { element = if (UserConfig.isHeightInCm()) "cm" else "in" }
        val tvWeightUnit = view.findViewById<TextView>(R.id.tv_weight_unit)
        val tvHeightUnit = view.findViewById<TextView>(R.id.tv_height_unit)
        tvWeightUnit.text = selWeight.element
        tvHeightUnit.text = selHeight.element
        tvWeightUnit.setOnClickListener {
            selWeight.element = if (selWeight.element == "kg") "lb" else "kg"
            tvWeightUnit.text = selWeight.element
        }
        tvHeightUnit.setOnClickListener {
            selHeight.element = if (selHeight.element == "cm") "in" else "cm"
            tvHeightUnit.text = selHeight.element
        }
        val etWeight = view.findViewById<EditText>(R.id.et_dialog_weight)
        val etHeight = view.findViewById<EditText>(R.id.et_dialog_height)
        // Only the weight is prefilled; the height field starts empty.
        etWeight.setText(CoroutineUtils.formatFloat(UserConfig.getWeight()))
        // The listener gets the unit holders themselves rather than their current text, so toggles
        // made before confirm reach it.
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(
            BmiSubmitListener(this, etWeight, etHeight, selWeight, selHeight, dialog)
        )
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    private fun share() {
        val summary = result ?: return
        val shareDialog = ShareDialogFragment()
        val entity = CourseShareEntity().apply {
            courseIndex = this@TrainingFinishActivity.courseIndex
            courseName = summary.name
            calories = summary.calories
            duration = summary.time
            action = summary.count
            actionList = summary.actions
            // uid is empty when there is no user info.
            uid = UserConfig.getUserInfo()?.userID ?: ""
        }
        shareDialog.requestShareUrl(entity, {
            // The URL can come back after the screen has closed, for example after Done, and the
            // dialog is then not shown.
            if (!isFinishing) shareDialog.showWithTag(this, shareDialog.finishPageTag)
        }, {
            ToastUtils.showShort(getString(R.string.net_error))
        })
    }

    companion object {
        /**
         * The cast throws ClassCastException for an Activity that is not a ComponentActivity;
         * callers passing the same activity share one instance while it lives.
         */
        @JvmStatic
        fun getUserInfoViewModel(activity: Activity): UserInfoViewModel =
            ViewModelProvider(activity as ComponentActivity)[UserInfoViewModel::class.java]

        @JvmStatic
        fun getWeightViewModel(activity: Activity): WeightViewModel =
            ViewModelProvider(activity as ComponentActivity)[WeightViewModel::class.java]
    }
}
