/*
 * Shows tip strings in a list, one TipsItemBinder row per String, with the text in tv_name and an
 * icon beside it.
 */
package app.share.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;

public final class TipsShareAdapter extends BaseBinderAdapter {

    public static final class TipsItemBinder extends QuickItemBinder<String> {

        @Override
        public int getLayoutId() {
            return R.layout.item_tips_list;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, String str) {
            baseViewHolder.setText(R.id.tv_name, str);
            // An empty string still sets the text first, so a reused row is cleared. Only the icon
            // is hidden, and the next non-empty tip must show it again.
            if (str.length() == 0) {
                baseViewHolder.setVisible(R.id.iv_icon, false);
                return;
            }
            baseViewHolder.setVisible(R.id.iv_icon, true);
        }
    }

    public TipsShareAdapter() {
        super(null);
        addItemBinder(String.class, new TipsItemBinder(), null);
    }
}
