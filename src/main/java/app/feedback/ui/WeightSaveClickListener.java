/*
 * Save action of the weight edit dialog on the weight history screen. It validates the current and
 * target weight texts in the unit chosen by the unit toggle. It then stores that unit, records a
 * new current weight and redraws the BMI view, stores a changed target weight in both kilograms
 * and pounds, and logs an analytics event for each saved value. Finally it asks the activity and
 * view models to refresh the chart, label, user info and weight records. Invalid input only shows
 * a toast, and the dialog closes on both paths.
 */
package app.feedback.ui;

import app.analytics.EventLogger;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.splash.animation.CoroutineUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.noober.background.view.BLTextView;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.history.widget.BMIView;
import com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import app.fitness.data.UserConfig;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.store.query.UserRepository;

public final class WeightSaveClickListener implements View.OnClickListener {
    public final WeightHistoryActivity activity;
    public final EditText weightInput;
    public final EditText targetInput;
    public final BLTextView unitView;
    /**
     * The target value in effect when the dialog opened; an entered target equal to it counts as
     * unchanged and is not saved.
     */
    public final float initialWeight;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Both texts are read with String.valueOf, so a missing field is passed as the text
        // "null". A selected unit toggle means kilograms, as the branch below shows.
        boolean enable = WeightHistoryActivity.isValidWeightPair(this.activity, String.valueOf(weightInput != null ? weightInput.getText() : null), String.valueOf(targetInput != null ? targetInput.getText() : null), unitView.isSelected());
        if (enable) {
            boolean isKg = unitView.isSelected();
            String currentWeight = String.valueOf(weightInput != null ? weightInput.getText() : null);
            String targetWeight = String.valueOf(targetInput != null ? targetInput.getText() : null);
            boolean isWeightValueChanged = false;

            // The chosen unit is stored even when only the target weight changes.
            if (isKg) {
                UserConfig.INSTANCE.setWeightUnitKg();
            } else {
                UserConfig.INSTANCE.setWeightUnitLb();
            }

            // An empty current-weight text leaves the current weight and BMI untouched; any other
            // text is parsed as a float below.
            if (!Intrinsics.areEqual((Object) currentWeight, (Object) "")) {
                isWeightValueChanged = true;
            }

            if (isWeightValueChanged) {
                // The same number goes both to the user config and into a new weight record, each
                // tagged with the unit flag.
                UserConfig.INSTANCE.setWeight(Float.parseFloat(currentWeight), unitView.isSelected());
                activity.getWeightViewModel().addWeightRecord(Float.parseFloat(currentWeight), unitView.isSelected());
                BMIView bmiView = (BMIView) activity._$_findCachedViewById(R$id.bmi_view);

                float bmi;
                // The cached user info is loaded from the repository on first use, and a blank
                // UserInfo stands in when no user is stored, so the null checks that follow find
                // it set.
                if (UserConfig.userInfo == null) {
                    UserRepository userRepository = UserRepository.INSTANCE;
                    UserConfig.userInfo = UserRepository.getCurrentUser();
                    if (UserConfig.userInfo == null) {
                        UserConfig.userInfo = new UserInfo();
                    }
                }
                UserInfo userInfo = UserConfig.userInfo;
                if (userInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                    throw null;
                }
                Float weightAsKG = userInfo.getWeightAsKG();
                UserInfo userInfo2 = UserConfig.userInfo;
                if (userInfo2 != null) {
                    // BMI uses the stored weight in kilograms and the height in centimetres
                    // divided by 100.
                    bmi = CoroutineUtils.calculateBmi(weightAsKG, Float.valueOf(userInfo2.getHeightAsCM() / 100));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                    throw null;
                }

                bmiView.setBMI(bmi);
                // The event is skipped when the shared FirebaseAnalytics instance has not been
                // set.
                FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("health_current_weight_suc", null);
                }
            }

            // The target is saved only when it is non-empty and differs from initialWeight; for
            // example, opening at 60 and saving 60 writes nothing and logs no event.
            if (!Intrinsics.areEqual((Object) targetWeight, (Object) "") && initialWeight != Float.parseFloat(targetWeight)) {
                // Despite its name, this holds the entered number in whichever unit is selected;
                // the branches below convert it.
                float targetWeightAsKG = Float.parseFloat(targetWeight);
                float targetWeightAsLB;

                boolean isTargetWeightUnitKg = unitView.isSelected();
                if (UserConfig.userInfo == null) {
                    UserRepository userRepository = UserRepository.INSTANCE;
                    UserConfig.userInfo = UserRepository.getCurrentUser();
                    if (UserConfig.userInfo == null) {
                        UserConfig.userInfo = new UserInfo();
                    }
                }
                // Both stored target fields are always written. In kilograms, the pound value is
                // converted from the input. In pounds, the kilogram value is converted and the
                // pound value is stored as typed.
                if (isTargetWeightUnitKg) {
                    UserInfo userInfo = UserConfig.userInfo;
                    if (userInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                        throw null;
                    }
                    userInfo.setTargetWeightAsKG(targetWeightAsKG);
                    UserInfo userInfo3 = UserConfig.userInfo;
                    if (userInfo3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                        throw null;
                    }
                    targetWeightAsLB = CoroutineUtils.kgToLb(targetWeightAsKG);
                    userInfo3.setTargetWeightAsLB(targetWeightAsLB);
                } else {
                    UserInfo userInfo = UserConfig.userInfo;
                    if (userInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                        throw null;
                    }
                    userInfo.setTargetWeightAsKG(CoroutineUtils.lbToKg(targetWeightAsKG));
                    UserInfo userInfo3 = UserConfig.userInfo;
                    if (userInfo3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                        throw null;
                    }
                    userInfo3.setTargetWeightAsLB(targetWeightAsKG);
                }
                FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("health_target_weight_suc", null);
                }
            }

            // These refreshes run after both saves so the chart, the label and the synced user
            // info show the new values; the user-info callbacks do nothing.
            activity.updateChart();
            activity.updateWeightRecordLabel();
            activity.getUserInfoViewModel().updateUserInfo(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
            activity.getUserInfoViewModel().syncUserInfo(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
            activity.getWeightViewModel().loadWeightRecords();
        }
        else {
            // Input that fails validation saves nothing and only shows the wrong-format message.
            ToastUtils.showShort(R.string.wrong_data_format);
        }
        dialog.dismiss();
    }

    public WeightSaveClickListener(WeightHistoryActivity weightHistoryActivity, EditText editText, EditText editText2, BLTextView bLTextView, float f, AlertDialog mDWeightEdit) {
        this.activity = weightHistoryActivity;
        this.weightInput = editText;
        this.targetInput = editText2;
        this.unitView = bLTextView;
        this.initialWeight = f;
        this.dialog = mDWeightEdit;
    }
}
