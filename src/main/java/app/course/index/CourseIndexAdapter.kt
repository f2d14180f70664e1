/*
 * Shows Course items as index cells. A course with courseType 0 gets a two-digit number, while any
 * other type shows a reset icon instead. The selected flag picks the icon image, the text color,
 * and one of two rounded backgrounds. The binder builds each background once from its context and
 * reuses it for every row it binds.
 */
package app.course.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.app.fitness.module.home.model.entity.Course
import app.common.util.DensityUtils
import java.text.DecimalFormat

class CourseIndexAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(Course::class.java, CourseIndexProvider())
    }

    class CourseIndexProvider : QuickItemBinder<Course>() {
        /**
         * Built on first use from the binder's context and then shared by every selected row.
         * LazyThreadSafetyMode.NONE skips synchronization, so it relies on binding happening on
         * one thread.
         */
        private val selectedBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPx(context, 14f))
                .setSolidColor(context.resources.getColor(R.color.FF5D4B))
                .build()
        }
        /**
         * Same construction as the selected background but in the neutral color; one instance
         * serves all unselected rows.
         */
        private val unselectedBackground by lazy(LazyThreadSafetyMode.NONE) {
            DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPx(context, 14f))
                .setSolidColor(context.resources.getColor(R.color.color_F3F4F8))
                .build()
        }

        override fun convert(helper: BaseViewHolder, item: Course) {

            val tvIndex = helper.getView<TextView>(R.id.tv_index)
            val ivReset = helper.getView<ImageView>(R.id.ivRest)
            // DecimalFormat("00") pads to at least two digits, so courseIndex 3 shows as "03"
            // while 12 stays "12".
            if (item.courseType == 0) {
                tvIndex.visibility = View.VISIBLE
                ivReset.visibility = View.GONE
                tvIndex.text =
                    DecimalFormat("00").format(item.courseIndex)
            } else {
                tvIndex.visibility = View.GONE
                ivReset.visibility = View.VISIBLE
            }
            // Both branches style the icon and the number even though one of them is hidden. This
            // way, a view that becomes visible on a later bind already matches the selection
            // state.
            if (item.isSelected) {
                ivReset.setImageResource(R.drawable.icon_reset_selected)
                tvIndex.background = selectedBackground
                tvIndex.setTextColor(context.resources.getColor(R.color.white))
            } else {
                ivReset.setImageResource(R.drawable.icon_reset_unselected)
                tvIndex.background = unselectedBackground
                tvIndex.setTextColor(context.resources.getColor(R.color.color_666666))
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_customized_index
        }
    }
}
