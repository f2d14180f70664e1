package app.adapter.loadmore.state;

import u.v.a.r;

/**
 * Holds the itemTouchHelper field; DragSwipeCallback keeps a reference to this holder.
 */
public class DragHolder {
    public r itemTouchHelper;

}
