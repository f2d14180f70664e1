/*
 * Long-press callback for an adapter row that returns a boolean to its caller.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position);
}
