package app.adapter.listener;

import android.view.View;

import d.b.a.a.a.a;

/**
 * Called with the adapter, the clicked row view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(a baseQuickAdapter, View view, int position);
}
