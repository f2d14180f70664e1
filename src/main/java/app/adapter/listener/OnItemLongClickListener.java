package app.adapter.listener;

import android.view.View;

import d.b.a.a.a.a;

/**
 * Long-click counterpart of OnItemClickListener; its boolean result goes back to the caller.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(a baseQuickAdapter, View view, int position);
}
