package app.adapter.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.loadmore.state.DragHolder;

import com.chad.library.R;

/**
 * Shared drag and swipe flags apply to every ordinary row; rows of the reserved view types always
 * get zero flags.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {
    public DragHolder dragHolder;
    public int dragFlags;
    public int swipeFlags;

    /**
     * After the superclass hook, the dragging and swiping tags are cleared so the row no longer
     * reads as moving. Reserved view types keep their tags.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isSpecialType(viewHolder))
            return;
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    // Reserved item view types take no part in dragging or swiping
    public final boolean isSpecialType(RecyclerView.ViewHolder viewHolder) {
        int itemViewType = viewHolder.getItemViewType();
        return itemViewType == 268435729 || itemViewType == 268436002
                || itemViewType == 268436275 || itemViewType == 268436821;
    }

    /**
     * A row may only be dropped on a row of its own view type; the adapter is told of the move.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * A swiped row keeps its swiping tag until clearView; nothing else happens here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isSpecialType(viewHolder)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
    }

    /**
     * Example: dragFlags 3 and swipeFlags 12 give 0x030C0F.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isSpecialType(viewHolder))
            return 0;
        // Drag flags in bits 16-23, swipe flags in bits 8-15, both together in bits 0-7
        return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);
    }
}
