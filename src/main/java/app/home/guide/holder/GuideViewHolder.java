package app.home.guide.holder;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Holds a guide view. Both offsets stay 0 until the caller sets them.
 */
public class GuideViewHolder {
    public final View itemView;
    public int offsetX;
    public int offsetY;
    private int layoutLeft;
    private int layoutTop;

    public GuideViewHolder(View view) {
        this.itemView = view;
    }

    /**
     * Records where the parent has just laid the view out, then moves it by offsetX and offsetY
     * from there.
     */
    public void onViewLayout() {
        layoutLeft = itemView.getLeft();
        layoutTop = itemView.getTop();
        ViewCompat.offsetLeftAndRight(itemView, offsetX - (itemView.getLeft() - layoutLeft));
        ViewCompat.offsetTopAndBottom(itemView, offsetY - (itemView.getTop() - layoutTop));
    }
}
