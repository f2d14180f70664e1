/*
 * Handles the confirm button of a contact-type dialog. It reads which radio button in the given
 * group is checked, copies that button's label into the activity's contact-type text view, and
 * then closes the dialog.
 */
package app.feedback.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.mine.ui.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactTypeClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final RadioGroup group;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        RadioGroup rgContactType = this.group;
        Intrinsics.checkExpressionValueIsNotNull(rgContactType, "rg_contact");
        // A value of -1 means nothing is checked; the text view then keeps its previous value, but
        // the dialog still closes below.
        if (rgContactType.getCheckedRadioButtonId() != -1) {
            TextView tvContactType = (TextView) activity.getView(R$id.tv_contact_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvContactType, "tv_contact_type");
            RadioGroup rgContactType2 = this.group;
            Intrinsics.checkExpressionValueIsNotNull(rgContactType2, "rg_contact");
            ViewGroup viewGroup = rgContactType2;
            RadioGroup rgContactType3 = this.group;
            Intrinsics.checkExpressionValueIsNotNull(rgContactType3, "rg_contact");
            // The checked id is looked up inside the group itself, so the view found is the
            // checked RadioButton whose label is copied.
            View viewById = viewGroup.findViewById(rgContactType3.getCheckedRadioButtonId());
            Intrinsics.checkExpressionValueIsNotNull(viewById, "rg_contact.findViewById<\u2026act.checkedRadioButtonId)");
            tvContactType.setText(((RadioButton) viewById).getText().toString());
        }
        // Dismissal runs on both paths, so confirming with no selection just closes the dialog.
        dialog.dismiss();
    }

    public ContactTypeClickListener(FeedbackActivity feedbackActivity, RadioGroup radioGroup, AlertDialog mDialSelectType) {
        this.activity = feedbackActivity;
        this.group = radioGroup;
        this.dialog = mDialSelectType;
    }
}
