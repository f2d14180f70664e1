/*
 * Renders a training category list with three row layouts, chosen per item by category code. These
 * are a title row, a weight-loss course row with join status and difficulty stars, and a discovery
 * row with banner, duration, action count and grade label. getItemType maps each entity to a view
 * type, and the provider reporting that same type from getItemViewType inflates its layout and
 * binds the row. The mapping and the provider types must stay in step: 0 for weight loss, 1 for
 * discovery and 2 for title.
 */
package app.action.list.item;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrainCategoryAdapter extends BaseProviderMultiAdapter {
    public TrainCategoryAdapter() {
        addItemProvider(new TitleProvider());
        addItemProvider(new LoseWeightProvider());
        addItemProvider(new DiscoveryProvider());
    }

    /**
     * Codes are compared with null-tolerant equality. "train_weight" gives 0 and "title" gives 2.
     * Any other code, including null, gives 1, so unknown categories render as discovery rows.
     */
    @Override
    public int getItemType( List list, int position) {
        return Intrinsics.areEqual(((TrainCategoryEntity) list.get(position)).getCategoryCode(), "train_weight")
                ? 0
                : Intrinsics.areEqual(((TrainCategoryEntity) list.get(position)).getCategoryCode(), "title")
                ? 2
                : 1;
    }

    public static final class TitleProvider extends BaseItemProvider {
        private final int viewType = 2;
        private final int layoutRes = R.layout.item_course_title;

        @Override
        public int getItemViewType() {
            return this.viewType;
        }

        @Override
        public int getLayoutId() {
            return this.layoutRes;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            TrainCategoryEntity data = (TrainCategoryEntity) o;
            holder.setText(R.id.tv_course_title, data.getTrainName());
        }
    }

    public static final class LoseWeightProvider extends BaseItemProvider {
        private final int layoutRes = R.layout.item_course_lose_weight;

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return this.layoutRes;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            TrainCategoryEntity data = (TrainCategoryEntity) o;
            holder.setText(R.id.tv_course_name, data.getTrainName());
            // A joined course shows the status label. The progress bar and the finished/total
            // counters still receive current values while staying hidden; for example, 3 of 10
            // becomes "3" and "/10". A course that is not joined hides all four views.
            if (data.isJoin()) {
                holder.getView(R.id.tv_course_status).setVisibility(VISIBLE);//任务正在进行中的样式
                holder.getView(R.id.tv_course_current_progress).setVisibility(GONE);
                holder.getView(R.id.tv_course_max_progress).setVisibility(GONE);
                ProgressBar course_progress = (ProgressBar) holder.getView(R.id.course_progress);
                course_progress.setVisibility(GONE);
                course_progress.setMax(data.getCourseCount());
                course_progress.setProgress(data.getFinishCourseCount());
                holder.setText(R.id.tv_course_current_progress, String.valueOf(data.getFinishCourseCount()));
                holder.setText(R.id.tv_course_max_progress, "/" + data.getCourseCount());
            } else {
                holder.getView(R.id.tv_course_status).setVisibility(GONE);
                holder.getView(R.id.course_progress).setVisibility(GONE);
                holder.getView(R.id.tv_course_current_progress).setVisibility(GONE);
                holder.getView(R.id.tv_course_max_progress).setVisibility(GONE);
            }

            // The last-time label is hidden whether or not the course is joined.
            holder.getView(R.id.tv_last_time).setVisibility(GONE);

            // 按难度等级设置星级，默认一星
            RatingBar bar_difficult = (RatingBar) holder.getView(R.id.bar_difficult);
            // The grade is lowercased before comparison, so "Senior" and "senior" both give 3, and
            // "middle" gives 2. Any other value, such as "junior", stays at 1. The level is
            // applied as RatingBar progress rather than as a rating.
            String grade = data.getGrade().toLowerCase();
            int level = 1;
            if (grade.equals("senior")) {
                level = 3;
            } else if (grade.equals("middle")) {
                level = 2;
            }
            bar_difficult.setProgress(level);
        }
    }

    public static final class DiscoveryProvider extends BaseItemProvider {
        private final int viewType = 1;
        private final int layoutRes = R.layout.item_course_discovery;

        @Override
        public int getItemViewType() {
            return this.viewType;
        }

        @Override
        public int getLayoutId() {
            return this.layoutRes;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            TrainCategoryEntity data = (TrainCategoryEntity) o;
            holder.setText(R.id.tv_name, data.getTrainName());
            // Only the first course in the list supplies minutes and action count. With an empty
            // list, tv_time and tv_action are not set in this bind.
            Course course = (Course) CollectionsKt.firstOrNull(data.getCourseList());
            if (course != null) {
                holder.setText(R.id.tv_time, String.valueOf(course.getMinutes()) + getContext().getString(R.string.unit_minute));
                holder.setText(R.id.tv_action, String.valueOf(course.getActionCount()) + getContext().getString(R.string.train_action));
            }

            ImageView iv_bg = (ImageView) holder.getView(R.id.iv_bg);
            // The grade label and the banner are both skipped when the context fails
            // isContextAlive.
            if (CoroutineUtils.isContextAlive(getContext())) {
                String grade = data.getGrade();
                // The first branch picks level_easy for "junior" and the second picks level_normal
                // for "middle", each only when its hash comparison also holds. Any grade failing
                // both, capitalised variants included, gets level_high, because unlike the
                // weight-loss row no lowercasing is applied here.
                holder.setText(R.id.tv_grade, getContext().getString(grade.hashCode()==-1148843863&& grade.equals("junior")?R.string.level_easy: grade.hashCode()==-1074341483&& grade.equals("middle")? R.string.level_normal:R.string.level_high ));
                ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
                // Banner corners get 8dp for both values, the same rounding as the discovery
                // course thumbnail.
                builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
                builder.url = data.getTrainBanner1();
                builder.imageView = iv_bg;
                ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader().loadImage(getContext(), builder.build());
            }
        }
    }
}
