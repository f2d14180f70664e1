/*
 * Keeps a TargetConsumeEntity's target in step with a weight EditText. Typed values are capped at
 * 9999, and anything that does not parse is stored as 0.
 */
package app.home.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.home.confetti.TargetConsumeEntity;

public final class WeightInputWatcher implements TextWatcher {
    public final TargetConsumeEntity weightBean;
    public final EditText weightView;

    @Override
    public void afterTextChanged(Editable s) {
        String text = String.valueOf(s);

        try {
            float value = Float.parseFloat(text);
            if (value > 9999.0F) {
                this.weightBean.target = 9999.0F;
                // Rewriting the text fires this method again with "9999", which is not above the
                // cap, so the second pass just stores 9999 and stops. Selection 4 puts the cursor
                // after the four digits.
                this.weightView.setText("9999");
                this.weightView.setSelection(4);
            } else {
                this.weightBean.target = value;
            }
        } catch (NumberFormatException e) {
            // Empty input, a lone "." or "-", and other non-numbers land here.
            this.weightBean.target = 0.0F;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public WeightInputWatcher(TargetConsumeEntity bean, EditText view) {
        this.weightBean = bean;
        this.weightView = view;
    }
}
