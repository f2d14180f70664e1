/*
 * Supplies a grid span count for an item from its view type and position.
 */
package app.adapter.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeLookup {
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
