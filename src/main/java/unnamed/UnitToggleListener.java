/*
 * Handles the two unit buttons beside one weight or height field on WeightHistoryActivity. A click
 * converts the field's text only if the clicked button was not already selected. It then selects
 * the clicked button and deselects the other one. Modes 0 and 1 convert the weight field with
 * replaceTwoWeightText, passing no second field. Modes 2 and 3 convert the height field with
 * replaceWeightText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.noober.background.view.BLTextView;
import com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UnitToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    /**
     * The EditText whose text is rewritten, cast on every click.
     */
    public final Object editText;
    /**
     * The opposite unit button, which is deselected on every click.
     */
    public final Object unitView;

    public UnitToggleListener(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.activity = obj;
        this.editText = obj2;
        this.unitView = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            // The selected state stands for the current unit. Converting only from an unselected
            // button stops a second tap on the same unit from converting the value twice.
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity = (WeightHistoryActivity) this.activity;
                EditText editText = (EditText) this.editText;
                Intrinsics.checkNotNullExpressionValue((Object) editText, "et_current_weight");
                // The null third argument limits conversion to this one field. Mode 0 passes true
                // and mode 1 passes false, and what each value means is decided inside the
                // activity.
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity, editText, null, true);
            }
            // Runs even when the button was already selected, so both buttons end in a matching
            // state after every click.
            view.setSelected(true);
            BLTextView bLTextView = (BLTextView) this.unitView;
            Intrinsics.checkNotNullExpressionValue((Object) bLTextView, "bl_tv_weight_unit_lb");
            bLTextView.setSelected(false);
        } else if (i == 1) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity2 = (WeightHistoryActivity) this.activity;
                EditText editText2 = (EditText) this.editText;
                Intrinsics.checkNotNullExpressionValue((Object) editText2, "et_current_weight");
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity2, editText2, null, false);
            }
            view.setSelected(true);
            BLTextView bLTextView2 = (BLTextView) this.unitView;
            Intrinsics.checkNotNullExpressionValue((Object) bLTextView2, "bl_tv_weight_unit_kg");
            bLTextView2.setSelected(false);
        } else if (i == 2) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity3 = (WeightHistoryActivity) this.activity;
                EditText editText3 = (EditText) this.editText;
                Intrinsics.checkNotNullExpressionValue((Object) editText3, "et_current_height");
                // Height goes through replaceWeightText with a single field, passing false here
                // and true in mode 3.
                WeightHistoryActivity.replaceWeightText(weightHistoryActivity3, editText3, false);
            }
            view.setSelected(true);
            BLTextView bLTextView3 = (BLTextView) this.unitView;
            Intrinsics.checkNotNullExpressionValue((Object) bLTextView3, "bl_tv_height_unit_cm");
            bLTextView3.setSelected(false);
        } else if (i == 3) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity4 = (WeightHistoryActivity) this.activity;
                EditText editText4 = (EditText) this.editText;
                Intrinsics.checkNotNullExpressionValue((Object) editText4, "et_current_height");
                WeightHistoryActivity.replaceWeightText(weightHistoryActivity4, editText4, true);
            }
            view.setSelected(true);
            BLTextView bLTextView4 = (BLTextView) this.unitView;
            Intrinsics.checkNotNullExpressionValue((Object) bLTextView4, "bl_tv_height_unit_in");
            bLTextView4.setSelected(false);
        } else {
            // Modes outside 0 to 3 throw NullPointerException on click.
            throw null;
        }
    }
}
