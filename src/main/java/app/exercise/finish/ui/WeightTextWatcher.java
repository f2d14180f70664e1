/*
 * Saves the weight typed on the training-finish screen while the user edits it and refreshes the
 * BMI display. afterTextChanged parses the text, then stores the unit chosen by the kg toggle, the
 * normalized weight and a weight record. It then recomputes BMI from the stored user info. The
 * other two callbacks do nothing.
 */
package app.exercise.finish.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel;
import com.ralrilor.app.fitness.module.history.widget.BMIView;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class WeightTextWatcher implements TextWatcher {
    public final TrainingFinishActivity activity;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public WeightTextWatcher(TrainingFinishActivity trainingFinishActivity) {
        this.activity = trainingFinishActivity;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        try {
            // Empty or non-numeric text throws here and the final catch swallows it, so partial
            // input such as "." changes nothing.
            float parseFloat = Float.parseFloat(String.valueOf(editable));
            // Zero and negative values are ignored.
            if (parseFloat > 0.0f) {
                TextView textView = (TextView) this.activity.findCachedView(R.id.tv_kg);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_kg");
                // The kg label's selected state decides the unit; the unit is stored before
                // setWeight, so isKgWeightUnit reads the new choice.
                if (textView.isSelected()) {
                    UserConfig.INSTANCE.setWeightUnitKg();
                } else {
                    UserConfig.INSTANCE.setWeightUnitLb();
                }
                UserConfig.INSTANCE.setWeight(CoroutineUtils.normalizeWeight(parseFloat), UserConfig.INSTANCE.isKgWeightUnit());
                TrainingFinishActivity.getUserInfoViewModel(this.activity).refreshUserInfo();
                TrainingFinishActivity.getWeightViewModel(this.activity).saveWeight(CoroutineUtils.normalizeWeight(parseFloat));
                UserInfo userInfo = UserConfig.INSTANCE.getUserInfo();
                Float f = null;
                Float valueOf = userInfo != null ? Float.valueOf(userInfo.getWeightAsKG()) : null;
                UserInfo userInfo2 = UserConfig.INSTANCE.getUserInfo();
                if (userInfo2 != null) {
                    f = Float.valueOf(userInfo2.getHeightAsCM());
                }
                ((BMIView) this.activity.findCachedView(R.id.bmi_view)).setBMI(CoroutineUtils.calculateBmi(valueOf, Float.valueOf(f.floatValue() / ((float) 100))));
            }
        } catch (Exception unused) {
        }
    }
}
