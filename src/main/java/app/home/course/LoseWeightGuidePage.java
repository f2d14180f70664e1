/*
 * Guide page that inflates the lose-weight layout and fills its tv_desc text from the
 * home_guide_lose string, formatted with the target weight given to the constructor. It reports a
 * height of 16, no offsets and a span count of 2.
 */
package app.home.course;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.jalrenix.guide.GuidePage;
import com.nox.fitness.weight.loss.workout.R;

public final class LoseWeightGuidePage implements GuidePage {
    /**
     * Used as-is as the only format argument; no unit conversion is done here.
     */
    public final int targetWeight;

    @Override
    public int getHeight() {
        return 16;
    }

    @Override
    public int getOffsetBottom() {
        return 0;
    }

    @Override
    public int getOffsetTop() {
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    public LoseWeightGuidePage(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.guide_home_lose_weight, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
        Intrinsics.checkNotNullExpressionValue(textView, "tvDesc");
        // The string is resolved through the inflater's context, so a targetWeight of 60 is passed
        // to home_guide_lose as the single argument 60.
        textView.setText(layoutInflater.getContext().getString(R.string.home_guide_lose, new Object[]{Integer.valueOf(this.targetWeight)}));
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }
}
