package app.fitness.core.common.ui.mine.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nox.fitness.weight.loss.workout.R;

/**
 * Watches one number field of the weight and BMI dialogs. The dialogs fill the fields in a pale
 * colour; once the text changes the field shows it in the normal text colour, so an entered value
 * stands out from the stored one.
 */
public final class WeightInputWatcher implements TextWatcher {
    public final Activity activity;
    public final EditText input;

    public WeightInputWatcher(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        input.setTextColor(activity.getResources().getColor(R.color.color_333333));
    }
}
