/*
 * Handles the confirm button of the BMI dialog on the training-finish screen. onClick parses the
 * weight and height fields and checks them against the selected units. It records the unit
 * choices, converts to kilograms and centimetres to compute the BMI shown in the BMIView, and
 * saves the entered values through UserConfig and the activity's view models. It then closes the
 * dialog. The unit selections arrive as shared refs, so onClick uses whatever they hold at click
 * time.
 */
package app.exercise.finish.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics.EventLogger
import app.exercise.finish.ui.filter.RangeInputFilter
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.nox.fitness.weight.loss.workout.R.id
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity
import com.ralrilor.app.fitness.module.history.widget.BMIView
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlin.jvm.internal.Ref

class BmiSubmitListener(
    private val activity: TrainingFinishActivity,
    private val etWeight: EditText?,
    private val etHeight: EditText?,
    private val selWeight: Ref.ObjectRef<String>,
    private val selHeight: Ref.ObjectRef<String>,
    private val popupView: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val weight = CoroutineUtils.parseFloat(etWeight?.text.toString())
        val height = CoroutineUtils.parseFloat(etHeight?.text.toString())

        // If either value fails to parse to a float, the code shows the format toast and saves
        // nothing.
        if (null != weight && null != height) {
            // Validation uses the raw values and their units before any conversion, so limits
            // apply in the unit the user picked.
            if (!activity.isValidInput(weight, selWeight.element, height, selHeight.element)) {
                ToastUtils.showShort(R.string.wrong_data_format)
                return
            }

            // heightC holds the height in centimetres for the BMI calculation. height keeps the
            // value as entered.
            var heightC = height

            if (selHeight.element == "cm") {
                // height entered in cm
                UserConfig.ensureUserInfo()
                UserConfig.getUserInfo().heightUnit = "cm"
            } else {
                // height entered in inches, converted to cm
                UserConfig.ensureUserInfo()
                UserConfig.getUserInfo().heightUnit = "in"
                heightC = CoroutineUtils.inToCm(height)
            }

            var weightCalc = weight

            if (selWeight.element == "kg") {
                // weight entered in kg
                activity.findViewById<TextView>(id.tv_kg).isSelected = true
                activity.findViewById<TextView>(id.tv_lb).isSelected = false
                // Limits the screen's weight field to 0–300 while kilograms are selected.
                activity.findViewById<EditText>(id.et_weight).filters =
                    arrayOf(
                        RangeInputFilter(
                            0F,
                            300F
                        )
                    )
                UserConfig.setWeightUnitKg()
            } else {
                // weight entered in lb, converted to kg
                activity.findViewById<TextView>(id.tv_kg).isSelected = false
                activity.findViewById<TextView>(id.tv_lb).isSelected = true
                // The pound limit is 300 kg converted to pounds, so both units allow the same
                // physical maximum.
                activity.findViewById<EditText>(id.et_weight).filters =
                    arrayOf(
                        RangeInputFilter(
                            0F,
                            CoroutineUtils.kgToLb(300F)
                        )
                    )

                UserConfig.setWeightUnitLb()
                // weightCalc is converted to kilograms for the BMI, while weight stays in pounds
                // for saving.
                weightCalc = CoroutineUtils.lbToKg(weight)
            }

            // Centimetres are divided by 100 to pass metres. For example, 70 kg and 175 cm call
            // calcBmi with 70 and 1.75.
            val bmi =
                CoroutineUtils.calcBmi(CoroutineUtils.round(weightCalc), CoroutineUtils.round(heightC) / 100)
            activity.findViewById<BMIView>(id.bmi_view).setBMI(
                bmi
            )
            // The stored height and weight are the rounded values in the unit the user chose, not
            // the converted ones. The unit flag passed alongside tells which unit they are in.
            val formattedHeight = CoroutineUtils.round(height)
            UserConfig.ensureUserInfo()
            // heightUnit was set just above, so this flag matches the current selection.
            UserConfig.setHeight(formattedHeight, UserConfig.getUserInfo().heightUnit == "cm")
            UserConfig.setWeight(
                CoroutineUtils.round(weight),
                UserConfig.isKgWeightUnit()

            )

            // The local user info is updated before the upload, and the weight is saved before the
            // refresh, so each later call sees the new values.
            TrainingFinishActivity.getUserInfoViewModel(activity).updateUserInfo()
            TrainingFinishActivity.getWeightViewModel(activity).saveWeight(
                CoroutineUtils.round(weight)
            )
            TrainingFinishActivity.getUserInfoViewModel(activity).uploadUserInfo()
            TrainingFinishActivity.getWeightViewModel(activity).refreshWeight()

            // The activity receives the unrounded float's string, which can differ from the
            // rounded value that was saved.
            activity.showWeightInput(weight.toString())
            EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.modify_train_result_bmi_suc.name, null)
            popupView.dismiss()
        } else {
            ToastUtils.showShort(R.string.wrong_data_format)
        }
    }
}
