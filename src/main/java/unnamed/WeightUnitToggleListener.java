/*
 * Handles the unit buttons that control both the current-weight and target-weight fields on
 * WeightHistoryActivity, switching both rows together. If the clicked button was unselected, both
 * EditTexts are converted through replaceTwoWeightText, with true in modes 0 and 1 and false in
 * modes 2 and 3. Then, whatever the earlier state, it selects the clicked view and unitLbView, and
 * deselects unitKgView and targetUnitKgView. Which view each mode expects in these fields is
 * visible only in the null-check messages, which differ between modes.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WeightUnitToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    public final Object weightEdit;
    /**
     * The second field converted together with weightEdit. Unlike the single-field listener, it is
     * passed here instead of null.
     */
    public final Object targetWeightEdit;
    /**
     * Selected on every click along with the clicked view. Going by the messages, it is the button
     * for the same unit in the other row, e.g. the target row's kg button in mode 0.
     */
    public final Object unitLbView;
    /**
     * Deselected on every click. Going by the messages, it is the opposite unit's button in the
     * current-weight row.
     */
    public final Object unitKgView;
    /**
     * Deselected on every click. Going by the messages, it is the opposite unit's button in the
     * target-weight row.
     */
    public final Object targetUnitKgView;

    public WeightUnitToggleListener(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        this.mode = i;
        this.activity = obj;
        this.weightEdit = obj2;
        this.targetWeightEdit = obj3;
        this.unitLbView = obj4;
        this.unitKgView = obj5;
        this.targetUnitKgView = obj6;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            // Conversion runs only when the clicked button was unselected, so tapping the active
            // unit again leaves both values alone. Both fields convert in one call because the two
            // rows switch together.
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity = (WeightHistoryActivity) this.activity;
                EditText editText = (EditText) this.weightEdit;
                Intrinsics.checkNotNullExpressionValue((Object) editText, "et_current_weight");
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity, editText, (EditText) this.targetWeightEdit, true);
            }
            // Runs after any conversion and on every click, so each tap sets all four views'
            // selected state again.
            view.setSelected(true);
            TextView textView = (BLTextView) this.unitLbView;
            // Modes 0 and 1 run the same steps. They differ only in the labels of these null-check
            // messages.
            Intrinsics.checkNotNullExpressionValue((Object) textView, "bl_tv_target_weight_unit_kg");
            textView.setSelected(true);
            TextView textView2 = (BLTextView) this.unitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView2, "bl_tv_weight_unit_lb");
            textView2.setSelected(false);
            TextView textView3 = (BLTextView) this.targetUnitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView3, "bl_tv_target_weight_unit_lb");
            textView3.setSelected(false);
        } else if (i == 1) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity2 = (WeightHistoryActivity) this.activity;
                EditText editText2 = (EditText) this.weightEdit;
                Intrinsics.checkNotNullExpressionValue((Object) editText2, "et_current_weight");
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity2, editText2, (EditText) this.targetWeightEdit, true);
            }
            view.setSelected(true);
            TextView textView4 = (BLTextView) this.unitLbView;
            Intrinsics.checkNotNullExpressionValue((Object) textView4, "bl_tv_weight_unit_kg");
            textView4.setSelected(true);
            TextView textView5 = (BLTextView) this.unitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView5, "bl_tv_weight_unit_lb");
            textView5.setSelected(false);
            TextView textView6 = (BLTextView) this.targetUnitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView6, "bl_tv_target_weight_unit_lb");
            textView6.setSelected(false);
        } else if (i == 2) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity3 = (WeightHistoryActivity) this.activity;
                EditText editText3 = (EditText) this.weightEdit;
                Intrinsics.checkNotNullExpressionValue((Object) editText3, "et_current_weight");
                // Modes 2 and 3 pass false here, where modes 0 and 1 pass true.
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity3, editText3, (EditText) this.targetWeightEdit, false);
            }
            view.setSelected(true);
            TextView textView7 = (BLTextView) this.unitLbView;
            Intrinsics.checkNotNullExpressionValue((Object) textView7, "bl_tv_target_weight_unit_lb");
            textView7.setSelected(true);
            TextView textView8 = (BLTextView) this.unitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView8, "bl_tv_weight_unit_kg");
            textView8.setSelected(false);
            TextView textView9 = (BLTextView) this.targetUnitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView9, "bl_tv_target_weight_unit_kg");
            textView9.setSelected(false);
        } else if (i == 3) {
            Intrinsics.checkNotNullExpressionValue((Object) view, "it");
            if (!view.isSelected()) {
                WeightHistoryActivity weightHistoryActivity4 = (WeightHistoryActivity) this.activity;
                EditText editText4 = (EditText) this.weightEdit;
                Intrinsics.checkNotNullExpressionValue((Object) editText4, "et_current_weight");
                WeightHistoryActivity.replaceTwoWeightText(weightHistoryActivity4, editText4, (EditText) this.targetWeightEdit, false);
            }
            view.setSelected(true);
            TextView textView10 = (BLTextView) this.unitLbView;
            Intrinsics.checkNotNullExpressionValue((Object) textView10, "bl_tv_weight_unit_lb");
            textView10.setSelected(true);
            TextView textView11 = (BLTextView) this.unitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView11, "bl_tv_weight_unit_kg");
            textView11.setSelected(false);
            TextView textView12 = (BLTextView) this.targetUnitKgView;
            Intrinsics.checkNotNullExpressionValue((Object) textView12, "bl_tv_target_weight_unit_kg");
            textView12.setSelected(false);
        } else {
            // Modes outside 0 to 3 throw NullPointerException on click.
            throw null;
        }
    }
}
