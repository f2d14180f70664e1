/*
 * Binds a home-screen list whose entries are wrapper objects, and the class of each entry selects
 * the layout and the binding code through the binders registered in the constructor. The
 * not-joined and single-joined binders write a banner title, a schedule line derived from the
 * training category code, and a banner image. The joined binder picks one course (the checked one,
 * or else a random one), then shows plan progress, that day's state, the names and icon, and a
 * rounded background in the item's color. Each binder stores the last image URL or color in the
 * target view's tag and reloads only when the new value differs, so rebinding a recycled view with
 * unchanged data does no new image load or drawable build.
 */
package app.course.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

/**
 * <b>Description:</b> Adapter binding the not joined, joined and single joined train items<br>
 */
public final class TrainHomeAdapter extends BaseBinderAdapter {
    /**
     * Each wrapper class maps to exactly one binder, so the list may only hold NotJoinItem,
     * JoinItem and OneJoinItem entries.
     */
    public TrainHomeAdapter() {
        super();
        addItemBinder(NotJoinItem.class, new TrainHomeAdapter.NotJoinProvider(), null);
        addItemBinder(JoinItem.class, new TrainHomeAdapter.JoinTrainProvider(), null);
        addItemBinder(OneJoinItem.class, new TrainHomeAdapter.OneJoinProvider(), null);
    }

    /**
     * Fills item_no_join from a NotJoinItem: the title, the schedule text and the not-joined
     * image.
     */
    public static final class NotJoinProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_no_join;
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            String desc = null;
            NotJoinItem data = (NotJoinItem)item;
            BaseViewHolder temp = holder.setText(R.id.tv_not_join_name_1, data.bean.bannerTitle);
            // A missing category leaves the code null, which leads to the plain five-days-a-week
            // text below.
            TrainCategoryEntity trainCategory = data.bean.trainVo;
            String categoryCode;
            if (trainCategory != null) {
                categoryCode = trainCategory.getCategoryCode();
            } else {
                categoryCode = null;
            }

            // abdomen, chest and buttock plans show their length in weeks and 4 days a week, others 5 days a week
            if (categoryCode != null) {
                // The hash selects a candidate and equals() confirms it, so a different string
                // with the same hash still gets the five-day text; for example "train_chest"
                // builds "3 " + the weeks label + '·' + week_frequency formatted with 4.
                switch(categoryCode.hashCode()) {
                    case 392542899:
                        if (categoryCode.equals("train_abdomen")) {
                            StringBuilder abdomenDesc = new StringBuilder("4 ");
                            abdomenDesc.append(this.getContext().getString(R.string.data_weeks));
                            abdomenDesc.append('·');
                            abdomenDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = abdomenDesc.toString();
                        } else {
                            desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                        }
                        break;
                    case 1816958474:
                        if (categoryCode.equals("train_chest")) {
                            StringBuilder chestDesc = new StringBuilder("3 ");
                            chestDesc.append(this.getContext().getString(R.string.data_weeks));
                            chestDesc.append('·');
                            chestDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = chestDesc.toString();
                        } else {
                            desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                        }
                        break;
                    case 1838927597:
                        if (categoryCode.equals("train_buttock")) {
                            StringBuilder buttockDesc = new StringBuilder("4 ");
                            buttockDesc.append(this.getContext().getString(R.string.data_weeks));
                            buttockDesc.append('·');
                            buttockDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = buttockDesc.toString();
                            // This break sits inside the if, so a hash match that fails equals()
                            // falls through to default and gets the same five-day text as the
                            // other branches.
                            break;
                        }
                    default:
                        desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                }
            } else {
                desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
            }

            temp.setText(R.id.tv_not_join_desc_1, desc);
            ImageView imaView = (ImageView)holder.getView(R.id.iv_not_join_img_1);
            // Null-safe equality of the tag and the URL means a rebind with the same URL, null
            // included, skips the load.
            if (!Intrinsics.areEqual(imaView.getTag(), data.bean.noJoinImg)) {
                // The tag is set before the load starts, so a repeat bind with the same URL is
                // skipped even while this load is still in progress.
                imaView.setTag(data.bean.noJoinImg);
                // The image loader comes from the application component reached through this
                // binder's context.
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this.getContext()).imageLoader();
                Context context = this.getContext();
                ImageConfigImpl.Builder optionsBuilder = ImageConfigImpl.builder();
                optionsBuilder.corners(0, 0);
                optionsBuilder.url = data.bean.noJoinImg;
                optionsBuilder.imageView = (ImageView)holder.getView(R.id.iv_not_join_img_1);
                ImageConfigImpl options = optionsBuilder.build();
                imageLoader.loadImage(context, options);
            }
        }

    }

    /**
     * Fills item_join_train from a JoinItem, building the course view from the category's course
     * list.
     */
    public static final class JoinTrainProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_join_train;
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Stays null until the search or the random fallback assigns a course; every use from
            // the progress text onward dereferences it.
            Course course = null;
            JoinItem data = (JoinItem)item;
            TrainCategoryEntity trainCategory = data.bean.trainVo;
            List<Course> courses = null;
            if (trainCategory != null) {
                courses = trainCategory.getCourseList();
            }

            // Records whether the course came from the random fallback; the rest-icon and
            // finish-icon choices below depend on it.
            boolean isRand = false;
            if (courses != null) {
                // Linear search for the first course with isCheck() true; found is null when no
                // course matches or the list is empty.
                Iterator<Course> iterator = courses.iterator();
                Object found;

                while(true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                    Course it = (Course)found;
                    if (it.isCheck()) {
                        break;
                    }
                }

                course = (Course)found;
            }

            // no checked course: fall back to one taken from the whole list
            if (course == null) {
                isRand = true;
                // A null course list throws NullPointerException here, and Kotlin's random() on an
                // empty list throws NoSuchElementException.
                if (courses != null) {
                    course = CollectionsKt.random(courses, Random.Default);
                } else {
                    Intrinsics.throwNpe();
                }
            }

            // Builds " finished/total"; for example 3 finished of 20 gives " 3/20", and a null
            // category appends "null" for both numbers, giving " null/null".
            StringBuilder progress = (new StringBuilder()).append(' ');
            Integer finishCount;
            if (trainCategory != null) {
                finishCount = trainCategory.getFinishCourseCount();
            } else {
                finishCount = null;
            }

            StringBuilder progressWithFinish = progress.append(finishCount).append('/');
            Integer courseCount;
            if (trainCategory != null) {
                courseCount = trainCategory.getCourseCount();
            } else {
                courseCount = null;
            }

            holder.setText(R.id.tv_join_plan_progress_1, progressWithFinish.append(courseCount).toString());
            // Type 1 shows the rest icon and two fixed texts; type 0 shows minutes and action
            // count; any other type leaves iv_finish and tv_join_go as they were.
            if (course.getCourseType() == 1) {
                ImageView finishImage = (ImageView)holder.getView(R.id.iv_finish);
                finishImage.setVisibility(View.VISIBLE);
                // A random course shows icon_home_rest and a checked course shows
                // icon_home_rest_red.
                finishImage.setBackgroundResource(isRand ? R.drawable.icon_home_rest : R.drawable.icon_home_rest_red);
                holder.getView(R.id.tv_join_go).setVisibility(View.GONE);
                holder.setText(R.id.tv_join_time_count_1, this.getContext().getString(R.string.reset_one_day))
                    .setText(R.id.tv_join_action_count_1, this.getContext().getString(R.string.work_hard_tomorrow));
            } else if (course.getCourseType() == 0) {
                // Minutes and action count are passed as format arguments to their string
                // resources.
                String itemTime = this.getContext().getString(R.string.discovery_time_count, course.getMinutes());
                String itemCount = this.getContext().getString(R.string.discovery_action_count, course.getActionCount());
                holder.setText(R.id.tv_join_time_count_1, itemTime).setText(R.id.tv_join_action_count_1, itemCount);
                // A finished course shows the finish icon (the plain variant for a random pick,
                // the curr variant for a checked one) and hides the go view; an unfinished course
                // does the opposite.
                if (course.isFinish()) {
                    View finishView = holder.getView(R.id.iv_finish);
                    ((View)finishView).setBackgroundResource(isRand ? R.drawable.icon_item_finish : R.drawable.icon_item_curr_finish);
                    ((View)finishView).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_join_go).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_join_go).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_finish).setVisibility(View.GONE);
                }
            }

            // A null category sets a null plan name.
            BaseViewHolder nameHolder = holder.setText(R.id.tv_join_plan_name_1, trainCategory != null ? trainCategory.getTrainName() : null);
            // The course index is converted to a String before it is formatted into the
            // home_item_day text.
            Object[] dayArgs = new Object[]{String.valueOf(course.getCourseIndex())};
            nameHolder.setText(R.id.tv_join_item_index_1, this.getContext().getString(R.string.home_item_day, dayArgs))
                .setText(R.id.tv_join_course_name_1, course.getCourseName());
            ImageView imgView = (ImageView)holder.getView(R.id.tv_join_item_img_1);
            // Same tag check as the banner image, this time keyed on the course icon URL.
            if (!Intrinsics.areEqual(imgView.getTag(), course.getCourseIcon())) {
                imgView.setTag(course.getCourseIcon());
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this.getContext()).imageLoader();
                Context context = this.getContext();
                ImageConfigImpl.Builder optionsBuilder = ImageConfigImpl.builder();
                optionsBuilder.corners(0, 0);
                optionsBuilder.url = course.getCourseIcon();
                optionsBuilder.imageView = (ImageView)holder.getView(R.id.tv_join_item_img_1);
                ImageConfigImpl options = optionsBuilder.build();
                imageLoader.loadImage(context, options);
            }

            // The tag holds the last color string, so the rounded drawable is rebuilt only when
            // the color changes.
            View bg = holder.getView(R.id.view_join_color_1);
            if (!Intrinsics.areEqual(bg.getTag(), data.bean.bgColor)) {
                bg.setTag(data.bean.bgColor);
                // The 8 dp corner radius is converted to pixels, and Color.parseColor throws
                // IllegalArgumentException on an unrecognized color string.
                Drawable background = (new DrawableCreator.Builder()).setCornersRadius(SizeUtils.dp2px(8.0F)).setSolidColor(Color.parseColor(data.bean.bgColor)).build();
                bg.setBackground(background);
            }

        }
    }

    /**
     * Fills item_one_join from a OneJoinItem, with the same schedule rules as NotJoinProvider but
     * other view ids and the oneJoinImg URL.
     */
    public static final class OneJoinProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_one_join;
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            String desc = null;
            // As in NotJoinProvider, the cast and the data.bean dereference rely on the adapter
            // routing only OneJoinItem entries here.
            OneJoinItem data = (OneJoinItem)item;
            BaseViewHolder temp = holder.setText(R.id.tv_not_join_train_name, data.bean.bannerTitle);
            TrainCategoryEntity trainCategory = data.bean.trainVo;
            String categoryCode;
            if (trainCategory != null) {
                categoryCode = trainCategory.getCategoryCode();
            } else {
                categoryCode = null;
            }

            // abdomen, chest and buttock plans show their length in weeks and 4 days a week, others 5 days a week
            if (categoryCode != null) {
                // Same hash-then-equals selection as NotJoinProvider, where a hash match that
                // fails equals() also gets the five-day text.
                switch(categoryCode.hashCode()) {
                    case 392542899:
                        if (categoryCode.equals("train_abdomen")) {
                            StringBuilder abdomenDesc = new StringBuilder("4 ");
                            abdomenDesc.append(this.getContext().getString(R.string.data_weeks));
                            abdomenDesc.append('·');
                            abdomenDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = abdomenDesc.toString();
                        } else {
                            desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                        }
                        break;
                    case 1816958474:
                        if (categoryCode.equals("train_chest")) {
                            StringBuilder chestDesc = new StringBuilder("3 ");
                            chestDesc.append(this.getContext().getString(R.string.data_weeks));
                            chestDesc.append('·');
                            chestDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = chestDesc.toString();
                        } else {
                            desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                        }
                        break;
                    case 1838927597:
                        if (categoryCode.equals("train_buttock")) {
                            StringBuilder buttockDesc = new StringBuilder("4 ");
                            buttockDesc.append(this.getContext().getString(R.string.data_weeks));
                            buttockDesc.append('·');
                            buttockDesc.append(this.getContext().getString(R.string.week_frequency, new Object[]{4}));
                            desc = buttockDesc.toString();
                            // Here too the break is inside the if, so a failed equals() falls
                            // through to the five-day default.
                            break;
                        }
                    default:
                        desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
                }
            } else {
                desc = this.getContext().getString(R.string.week_frequency, new Object[]{5});
            }

            temp.setText(R.id.tv_not_join_desc, desc);
            ImageView imaView = (ImageView)holder.getView(R.id.iv_not_join_background);
            // The tag guard keys on oneJoinImg, so the background image reloads only when that URL
            // changes.
            if (!Intrinsics.areEqual(imaView.getTag(), data.bean.oneJoinImg)) {
                imaView.setTag(data.bean.oneJoinImg);
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this.getContext()).imageLoader();
                Context context = this.getContext();
                ImageConfigImpl.Builder optionsBuilder = ImageConfigImpl.builder();
                optionsBuilder.corners(0, 0);
                optionsBuilder.url = data.bean.oneJoinImg;
                // The image is loaded into the same view whose tag was just updated.
                optionsBuilder.imageView = imaView;
                ImageConfigImpl options = optionsBuilder.build();
                imageLoader.loadImage(context, options);
            }

        }
    }
}
