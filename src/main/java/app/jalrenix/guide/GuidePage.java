package app.jalrenix.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One explanation shown by a guide next to its highlighted target.
 */
public interface GuidePage {
    /** Where the page sits along the target's side: 16 start, 32 center, 48 end. */
    int getHeight();

    /** Pixels the page moves down (positive) or up. */
    int getOffsetBottom();

    /** Pixels the page moves right (positive) or left. */
    int getOffsetTop();

    /** The target's side the page is placed at: 1 left, 2 above, 3 right, 4 below, 5 over it. */
    int getSpanCount();

    /** The page's view; the guide attaches it. */
    View createView(LayoutInflater inflater);
}
