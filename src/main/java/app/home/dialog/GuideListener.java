/*
 * Dismiss listener for GuideBuilder overlays whose show and dismiss callbacks do nothing.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.arms.widget.guideview.GuideBuilder;

public final class GuideListener implements GuideBuilder.DismissListener {
    @Override
    public void onShown() {
    }

    @Override
    public void onDismiss() {
    }
}
