/*
 * Guide page that inflates the guide_discovery layout. It reports a fixed height of 32, no top or
 * bottom offset and a span count of 2 to the GuidePage caller.
 */
package app.home.course;

import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.jalrenix.guide.GuidePage;
import com.nox.fitness.weight.loss.workout.R;

public final class DiscoveryGuidePage implements GuidePage {
    @Override
    public int getHeight() {
        return 32;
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

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With a null root, the layout's own root layout parameters are not applied, and the view
        // is returned without being attached.
        View inflate = layoutInflater.inflate(R.layout.guide_discovery, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.guide_discovery, null)");
        return inflate;
    }
}
