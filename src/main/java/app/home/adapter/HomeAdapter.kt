/*
 * Fills the home course list from three item kinds, dispatched by class: a CourseList draws a week
 * header with a banner image, a Course draws one day row, and a String draws a hint line. On each
 * bind, the day binder reads the user's info to find the matching train id, logs show events with
 * it, and styles the row from the course's check, lock, finish and type flags. Both image loads go
 * through the app component's image loader and use the view's tag to skip reloading a URL already
 * bound to a recycled view.
 */
package app.home.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.utils.dp
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import app.splash.animation.CoroutineUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.home.model.entity.CourseList
import com.ralrilor.app.fitness.utils.LogEventConstant
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode

class HomeAdapter : BaseBinderAdapter() {

    init {
        // Binders are chosen by the item's runtime class, so each list element must be a
        // CourseList, a Course or a String.
        addItemBinder(CourseList::class.java, WeekTitleBinder())
        addItemBinder(Course::class.java, CourseBinder())
        addItemBinder(String::class.java, HintBinder())
    }

    private class WeekTitleBinder : QuickItemBinder<Any>() {
        override fun getLayoutId(): Int {
            return R.layout.item_home_week_title
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            // The cast relies on init routing only CourseList items here; any other item would
            // throw ClassCastException.
            item as CourseList
            holder.setText(R.id.tv_week, item.groupName)
            holder.setText(R.id.tv_desc, item.introduction)
            val ivBg = holder.getView<ImageView>(R.id.iv_bg)

            // The banner URL is kept in the view's tag, so a recycled header already showing this
            // banner skips the reload. A load starts only when the URL differs and
            // CoroutineUtils.isActive(context) returns true.
            if (CoroutineUtils.isActive(context) && ivBg.tag != item.groupBanner) {
                ivBg.tag = item.groupBanner
                ArmsUtils.obtainAppComponentFromContext(context)
                    .imageLoader()
                    .loadImage(
                        context, ImageConfigImpl.builder()
                            .url(item.groupBanner)
                            .imageView(ivBg)
                            .build()
                    )
            }

        }

    }

    private class CourseBinder : QuickItemBinder<Any>() {
        override fun getLayoutId(): Int {
            return R.layout.item_home_list_new
        }

        /**
         * These drawables are built lazily on first bind, so context is read only once binding has
         * begun, and each instance is then shared by every row this binder draws. Day badges round
         * two of their four corners by 5 dp, and buttons round all four by 8 dp.
         */
        private val checkedDayBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder().setCornersRadius(context.dp(5f), 0f, 0f, context.dp(5f))
                .setSolidColor(context.resources.getColor(R.color.FF5D4B))
                .build()
        }

        private val uncheckedDayBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder().setCornersRadius(context.dp(5f), 0f, 0f, context.dp(5f))
                .setSolidColor(context.resources.getColor(R.color.color_C1C5D9))
                .build()
        }

        private val checkedButtonBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder().setCornersRadius(context.dp(8f))
                .setSolidColor(context.resources.getColor(R.color.FF5D4B))
                .build()
        }

        private val lastButtonBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder().setCornersRadius(context.dp(8f))
                .setSolidColor(context.resources.getColor(R.color.color_C1C5D9))
                .build()
        }

        private val finishBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder().setCornersRadius(0f, 0f, 0f, 0f)
                .setSolidColor(context.resources.getColor(R.color.white))
                .build()
        }

        /**
         * Rounds only the first two corner arguments by 8 dp and is applied to rows that close a
         * week.
         */
        private val lineBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder()
                .setCornersRadius(context.dp(8f), context.dp(8f), 0f, 0f)
                .setSolidColor(context.resources.getColor(R.color.white))
                .build()
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            item as Course
            // trainId comes from the first custom train whose category code matches the user's
            // current one. It is an empty string when none matches, so the events below still
            // carry the key.
            val userInfo = UserConfig.getUserInfo()

            val categoryCode: String = userInfo.categoryCode
            val trainId = userInfo.customTrain.firstOrNull {
                it.categoryCode == categoryCode
            }?.trainId ?: ""


            // Logged on every bind, so a row scrolled back into view logs again.
            EventLogger.getInstance().logEvent(
                LogEventConstant.home_course_list_show, mapOf(
                    "trainId" to trainId,
                    "courseCode" to item.courseCode,
                    "courseIndex" to item.courseIndex
                )
            )

            // DecimalFormat("00") pads to two digits: courseIndex 3 shows as 03, and 12 stays 12.
            holder.setText(
                R.id.tv_day,
                context.getString(
                    R.string.home_item_day,
                    DecimalFormat("00").format(item.courseIndex)
                )
            )
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = item.courseName

            // Visibility is set on both branches because holders are recycled; otherwise a row
            // without an article could keep another row's link.
            if (item.docUrl.isEmpty()) {
                holder.setGone(R.id.tv_article, true)
            } else {

                EventLogger.getInstance().logEvent(
                    LogEventConstant.home_article_show, mapOf(
                        "trainId" to trainId,
                        "courseCode" to item.courseCode
                    )
                )


                holder.setGone(R.id.tv_article, false)
                holder.setText(R.id.tv_article, item.docTitle)
            }
            // Days 7, 14, 21 and so on (courseIndex % 7 == 0), or the row at position itemCount -
            // 2, such as 28 of 30 items, drop the divider and take the rounded background. Every
            // other row gets the divider and plain white, which is reset on each bind for recycled
            // holders.
            if (item.courseIndex % 7 == 0// 每周结束 | 或倒数第一个课程
                || holder.adapterPosition == adapter.itemCount - 2
            ) {
                holder.setVisible(R.id.view_line, false)
                holder.itemView.background = lineBackground
            } else {
                holder.setVisible(R.id.view_line, true)
                holder.itemView.setBackgroundColor(context.resources.getColor(R.color.white))
            }

            val tvDay = holder.getView<TextView>(R.id.tv_day)
            if (item.isCheck) { // 是当前课程
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvDay.background = checkedDayBackground
                holder.setVisible(R.id.courseLock, false)
            } else {  //不是当前课程
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvDay.background = uncheckedDayBackground
                // The lock icon shows only on rows that are neither current nor unlocked.
                if (item.isLock) {
                    holder.setVisible(R.id.courseLock, true)//锁定状态
                } else {
                    holder.setVisible(R.id.courseLock, false)   //临时解锁
                }
            }

            val courseType = item.courseType
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            // Any courseType other than 0 falls to the rest-day branch.
            if (courseType == 0) {//课程
                holder.setText(
                    R.id.tv_time,
                    "${item.minutes} ${context.getString(R.string.unit_minute)}"
                )
                val tvGo = holder.getView<TextView>(R.id.tv_GO)
                val ivRest = holder.getView<ImageView>(R.id.iv_rest)
                // For the current course, GO shows until the course is finished, then the finish
                // icon replaces it. Other rows never show GO and display either a finish icon or
                // an arrow. INVISIBLE rather than GONE keeps the row's layout space.
                if (item.isCheck) { // 是当前课程
                    tvGo.background = checkedButtonBackground
                    if (!item.isFinish) {
                        tvGo.visibility = View.VISIBLE
                        ivRest.visibility = View.INVISIBLE
                    } else {
                        tvGo.visibility = View.INVISIBLE
                        ivRest.visibility = View.VISIBLE
                        ivRest.setImageResource(R.drawable.icon_item_curr_finish)
                    }
                } else {
                    tvGo.visibility = View.INVISIBLE
                    ivRest.visibility = View.VISIBLE
                    ivRest.setImageResource(if (item.isFinish) R.drawable.icon_item_finish else R.drawable.ic_right_arrow)
                }
            } else {// 休息日
                holder.setText(R.id.tv_time, context.getString(R.string.work_hard_tomorrow))
                holder.setVisible(R.id.tv_GO, false)
                val ivRest = holder.getView<ImageView>(R.id.iv_rest)
                ivRest.visibility = View.VISIBLE
                // The red rest icon marks only the current day.
                ivRest.setImageResource(
                    if (item.isCheck) R.drawable.icon_home_rest_red
                    else R.drawable.icon_home_rest
                )
            }

            // Uses the same tag check as the week banner: the icon loads only when the URL
            // changed, with the default course drawable as placeholder.
            if (CoroutineUtils.isActive(context) && ivIcon.tag != item.courseIcon) {
                ivIcon.tag = item.courseIcon
                ArmsUtils.obtainAppComponentFromContext(context)
                    .imageLoader()
                    .loadImage(
                        context, ImageConfigImpl.builder()
                            .url(item.courseIcon)
                            .placeholder(R.drawable.icon_course_default)
                    .imageView(ivIcon)
                    .build())
            }

        }

    }

    private class HintBinder : QuickItemBinder<Any>() {
        override fun getLayoutId(): Int {
            return R.layout.item_discovery_hint
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            // Shows the String item itself as the hint text.
            item as String
            holder.setText(R.id.tvHint, item)
        }

    }

}
