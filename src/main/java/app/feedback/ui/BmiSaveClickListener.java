/*
 * Handles the save button of a BMI dialog on the weight history screen. It reads the typed weight
 * and height and checks them with WeightHistoryActivity.isValidBmiInput; on failure it shows a
 * toast and returns. On success it stores the chosen units and values in the shared UserConfig and
 * redraws the activity's BMI view from values converted to kilograms and metres. It then saves and
 * syncs user info, saves a weight entry, refreshes the chart and label, logs analytics for changed
 * values, and dismisses the dialog.
 */
package app.feedback.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.noober.background.view.BLTextView;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel;
import com.ralrilor.app.fitness.module.history.widget.BMIView;
import com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;
import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import org.simple.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.EventLogger;
import app.fitness.data.UserConfig;
import app.fitness.data.error.ErrorReport;
import app.splash.animation.CoroutineUtils;
import app.store.query.UserRepository;

public final class BmiSaveClickListener implements View.OnClickListener {
    public final WeightHistoryActivity activity;
    public final EditText weightInput;
    public final EditText heightInput;
    /**
     * Selected means kilograms and unselected means pounds; onClick reads this state again at each
     * use instead of keeping one copy.
     */
    public final BLTextView weightUnitView;
    /**
     * Selected means centimetres and unselected means inches.
     */
    public final BLTextView heightUnitView;
    /**
     * Starting values that onClick compares, after rounding, with the typed text to decide which
     * analytics events fire.
     */
    public final float initialWeight;
    public final float initialHeight;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        EditText weightInput = this.weightInput;
        // If an input is missing, String.valueOf turns it into the text "null", and the validator
        // receives that text instead of this line throwing.
        String currentWeight = String.valueOf(weightInput != null ? weightInput.getText() : null);
        EditText heightInput = this.heightInput;
        String currentHeight = String.valueOf(heightInput != null ? heightInput.getText() : null);
        WeightHistoryActivity activity = this.activity;
        TextView weightUnitKg = this.weightUnitView;
        // Unlike the text inputs, the unit views must be non-null, and these checks throw if they
        // are not.
        Intrinsics.checkNotNullExpressionValue(weightUnitKg, "bl_tv_weight_unit_kg");
        boolean weightInKg = weightUnitKg.isSelected();
        TextView heightUnitCm = this.heightUnitView;
        Intrinsics.checkNotNullExpressionValue(heightUnitCm, "bl_tv_height_unit_cm");
        // Each Float.parseFloat below depends on this check accepting only text that parses as a
        // number.
        if (WeightHistoryActivity.isValidBmiInput(activity, currentWeight, weightInKg, currentHeight, heightUnitCm.isSelected())) {
            TextView weightUnit = this.weightUnitView;
            Intrinsics.checkNotNullExpressionValue(weightUnit, "bl_tv_weight_unit_kg");
            if (weightUnit.isSelected()) {
                UserConfig.INSTANCE.setWeightUnitKg();
            } else {
                UserConfig.INSTANCE.setWeightUnitLb();
            }

            TextView heightUnit = this.heightUnitView;
            Intrinsics.checkNotNullExpressionValue(heightUnit, "bl_tv_height_unit_cm");
            if (heightUnit.isSelected()) {
                // UserConfig.userInfo is filled on first use from the repository's current user,
                // or from a new UserInfo when there is none; both unit branches repeat this before
                // writing the height unit.
                if (UserConfig.userInfo == null) {
                    UserInfo currentUser = UserRepository.getCurrentUser();
                    UserConfig.userInfo = currentUser == null ? new UserInfo() : currentUser;
                }
                UserInfo userInfo = UserConfig.userInfo;
                if (userInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                    throw null;
                }
                userInfo.setHeightUnit("cm");
            } else {
                if (UserConfig.userInfo == null) {
                    UserInfo currentUser = UserRepository.getCurrentUser();
                    UserConfig.userInfo = currentUser == null ? new UserInfo() : currentUser;
                }
                UserInfo userInfo = UserConfig.userInfo;
                if (userInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                    throw null;
                }
                userInfo.setHeightUnit("in");
            }

            weightUnit = this.weightUnitView;
            Intrinsics.checkNotNullExpressionValue(weightUnit, "bl_tv_weight_unit_kg");
            // Pounds go through lbToKg and inches through inchToCm, so the BMI view always gets
            // metric numbers.
            float weightKg = weightUnit.isSelected() ? Float.parseFloat(currentWeight)
                    : CoroutineUtils.lbToKg(Float.parseFloat(currentWeight));
            heightUnit = this.heightUnitView;
            Intrinsics.checkNotNullExpressionValue(heightUnit, "bl_tv_height_unit_cm");
            // Both metric values are rounded before calculateBmi, and the height is divided by 100
            // to give metres, e.g. 70 kg and 175 cm are passed as 70 and 1.75.
            float heightCm = heightUnit.isSelected() ? Float.parseFloat(currentHeight)
                    : CoroutineUtils.inchToCm(Float.parseFloat(currentHeight));
            ((BMIView) this.activity._$_findCachedViewById(R$id.bmi_view))
                    .setBMI(CoroutineUtils.calculateBmi(Float.valueOf(CoroutineUtils.round(weightKg)),
                    Float.valueOf(CoroutineUtils.round(heightCm) / 100)));
            UserConfig userConfig = UserConfig.INSTANCE;
            // UserConfig gets the rounded value as typed, together with the unit flag, not the
            // converted metric value.
            float height = CoroutineUtils.round(Float.parseFloat(currentHeight));
            heightUnit = this.heightUnitView;
            Intrinsics.checkNotNullExpressionValue(heightUnit, "bl_tv_height_unit_cm");
            userConfig.setHeight(height, heightUnit.isSelected());
            float weight = CoroutineUtils.round(Float.parseFloat(currentWeight));
            weightUnit = this.weightUnitView;
            Intrinsics.checkNotNullExpressionValue(weightUnit, "bl_tv_weight_unit_kg");
            UserConfig.INSTANCE.setWeight(weight, weightUnit.isSelected());
            // Runs after the unit and value setters above, so UserConfig already holds the new
            // state when user info is saved and then synced.
            this.activity.getUserInfoViewModel().saveUserInfo();
            WeightViewModel weightViewModel = this.activity.getWeightViewModel();
            float roundedWeight = CoroutineUtils.round(Float.parseFloat(currentWeight));
            weightUnit = this.weightUnitView;
            Intrinsics.checkNotNullExpressionValue(weightUnit, "bl_tv_weight_unit_kg");
            // Like UserConfig, the weight record takes the typed value and its unit flag, not the
            // kilogram figure.
            weightViewModel.saveWeight(roundedWeight, weightUnit.isSelected());
            // Both lambdas just return Unit, so the sync's outcome does not affect this dialog.
            this.activity.getUserInfoViewModel().syncUserInfo(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
            this.activity.getWeightViewModel().loadWeights();
            this.activity.updateChart();
            this.activity.updateWeightRecordLabel();
            // Both comparisons use the rounded initial value against the rounded typed value.
            if (CoroutineUtils.round(this.initialWeight) != CoroutineUtils.round(Float.parseFloat(currentWeight))) {
                // A changed weight also posts an ErrorReport to the EventBus under the "refresh"
                // tag, while a changed height only logs; for example, editing only the height
                // fires health_bmi_height_suc and posts nothing.
                Intrinsics.checkNotNullParameter(LogEventConstant.health_bmi_weight_suc, "logEventConstant");
                FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("health_bmi_weight_suc", null);
                }
                EventBus.getDefault().post(new ErrorReport(), "refresh");
            }

            if (CoroutineUtils.round(this.initialHeight) != CoroutineUtils.round(Float.parseFloat(currentHeight))) {
                Intrinsics.checkNotNullParameter(LogEventConstant.health_bmi_height_suc, "logEventConstant");
                FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("health_bmi_height_suc", null);
                }
            }
        } else {
            // The early return skips every save above.
            ToastUtils.showShort(R.string.wrong_data_format);
            return;
        }

        // Runs only for valid input, so a wrong format keeps the dialog open for correction.
        this.dialog.dismiss();
    }

    /**
     * Only stores the views and starting values; the inputs are not read until a click.
     */
    public BmiSaveClickListener(WeightHistoryActivity activity, EditText weightInput, EditText heightInput,
            BLTextView weightUnitView, BLTextView heightUnitView, float initialWeight, float initialHeight,
            AlertDialog dialog) {
        this.activity = activity;
        this.weightInput = weightInput;
        this.heightInput = heightInput;
        this.weightUnitView = weightUnitView;
        this.heightUnitView = heightUnitView;
        this.initialWeight = initialWeight;
        this.initialHeight = initialHeight;
        this.dialog = dialog;
    }
}
