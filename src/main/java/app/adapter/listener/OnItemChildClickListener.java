package app.adapter.listener;

import android.view.View;

import d.b.a.a.a.a;

/**
 * Called when a child view inside a row is clicked, with the row's position.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(a<?, ?> baseQuickAdapter, View view, int position);
}
