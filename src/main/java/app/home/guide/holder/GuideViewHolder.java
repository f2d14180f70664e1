package app.home.guide.holder;

import android.view.View;

/**
 * Holds a guide view. Both offsets stay 0 until the caller sets them.
 */
public class GuideViewHolder {
    public final View itemView;
    public int offsetX;
    public int offsetY;

    public GuideViewHolder(View view) {
        this.itemView = view;
    }
}
