/*
 * Holds an ItemTouchHelper reference so that several objects can share it.
 */
package app.adapter.loadmore.state;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DragHolder {
    public ItemTouchHelper itemTouchHelper;

}
