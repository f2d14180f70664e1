/*
 * Binds discovery course entries into a recycler list. The adapter registers one binder for
 * DiscoveryCourseBean items. That binder fills in the title, two info lines and a right-side icon,
 * then hands a thumbnail request to the app's image loader. The info lines and the icon depend on
 * the course type, so each bind sets the same views in both branches.
 */
package app.action.list.item;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.adapter.DiscoveryCourseBean;

import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

public final class DiscoveryCourseAdapter extends BaseBinderAdapter {
    public DiscoveryCourseAdapter() {
        addItemBinder(DiscoveryCourseBean.class, new DiscoveryCourseProvider(), null);
    }

    public static final class DiscoveryCourseProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_course;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            DiscoveryCourseBean data = (DiscoveryCourseBean) o;
            holder.setText(R.id.tv_title, data.getTrainName());
            int courseType = data.getCourseType();
            // Type 0 shows the action count and minutes through format strings and clears the
            // arrow background. Any other type shows the rest-day texts and the rest icon. Both
            // branches write tv_action, tv_time and the arrow, so a recycled row never keeps
            // content from the other branch.
            if (courseType == 0) {
                holder.setText(R.id.tv_action, getContext().getString(R.string.discovery_action_count, data.getActionCount()));
                holder.setText(R.id.tv_time, getContext().getString(R.string.discovery_time_count, data.getMinutes()));
                ((ImageView) holder.getView(R.id.iv_right_arrow)).setBackground(null);
            } else {
                holder.setText(R.id.tv_action, getContext().getString(R.string.reset_one_day));
                holder.setText(R.id.tv_time, getContext().getString(R.string.work_hard_tomorrow));
                ((ImageView) holder.getView(R.id.iv_right_arrow)).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_home_rest));
            }
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            // Width and height get the same value, SizeUtils.dp2px(8.0f).
            builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
            builder.url = data.getCourseIcon();
            // The default course icon is used both while loading and when loading fails, so a
            // missing or unreachable icon URL still shows an image.
            builder.placeholder = R.drawable.icon_course_default;
            builder.error = R.drawable.icon_course_default;
            builder.imageView = (ImageView) holder.getView(R.id.iv_thumbnail);
            // The loader is taken from the app component on the binder's context at every bind.
            // The built config carries the URL, the 8dp corners, both fallback drawables and the
            // target thumbnail view.
            ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader().loadImage(getContext(), builder.build());
        }
    }

}
