/*
 * Callback contract for taps on a whole adapter row, given its position.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position);
}
