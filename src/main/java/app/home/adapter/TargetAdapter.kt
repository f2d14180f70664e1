/*
 * Lists target choices as rows of two kinds, chosen by each entity's type: fixed targets show a
 * description, a formatted value and a selection circle, while the custom row adds an editable
 * field. The custom provider removes the previous text watcher, fills the field, sets focus and
 * keyboard from isCheck, then installs a fresh WeightInputWatcher. This order keeps binding itself
 * from triggering a watcher.
 */
package app.home.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.confetti.TargetConsumeEntity
import app.splash.animation.CoroutineUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R

class TargetAdapter : BaseProviderMultiAdapter<TargetConsumeEntity>() {
    init {
        addItemProvider(ConsumeBinder())
        addItemProvider(CustomTargetBinder())
    }

    /**
     * The entity's type picks the row layout: 0 a fixed target, 1 the custom one.
     */
    override fun getItemType(data: List<TargetConsumeEntity>, position: Int): Int {
        return data[position].type
    }


    class ConsumeBinder : BaseItemProvider<TargetConsumeEntity>() {
        /**
         * Fixed at 0, so this provider takes entities whose type is 0.
         */
        private val type = 0
        override val layoutId = R.layout.item_target_consume
        override val itemViewType: Int
            get() = type

        override fun convert(holder: BaseViewHolder, item: TargetConsumeEntity) {
            holder.setText(R.id.tv_desc, item.desc)
            holder.setText(R.id.tv_target, CoroutineUtils.formatFloat(item.target))
            val checked = item.isCheck
            // Set on both branches so a recycled row never keeps another row's selection circle.
            holder.getView<View>(R.id.view_circle)
                .setBackgroundResource(
                    if (checked) {
                        R.drawable.shape_circle_ff5d48_44px
                    } else {
                        R.drawable.shape_circle_c1c5d9_44px
                    }
                )
        }
    }

    class CustomTargetBinder : BaseItemProvider<TargetConsumeEntity>() {
        private val type = 1
        override val layoutId = R.layout.item_target_custom
        override val itemViewType: Int
            get() = type

        override fun convert(holder: BaseViewHolder, item: TargetConsumeEntity) {
            holder.setText(R.id.tv_desc, item.desc)
            val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)
            val etTarget = holder.getView<EditText>(R.id.et_target)
            (etTarget.getTag(R.id.et_target) as? TextWatcher)?.let {
                etTarget.removeTextChangedListener(it)
            }
            val target = item.target
            // A target of 0 or less leaves the field's current text as it is.
            if (target > 0) {
                etTarget.setText(CoroutineUtils.formatFloat(target))
            }
            // Only the checked row is made focusable, takes focus and forces the soft keyboard
            // open; an unchecked row drops focus.
            if (item.isCheck) {
                etTarget?.isFocusable = true
                etTarget?.isFocusableInTouchMode = true
                etTarget?.requestFocus()

                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                holder.getView<View>(R.id.view_circle)
                    .setBackgroundResource(R.drawable.shape_circle_ff5d48_44px)
            } else {
                etTarget?.isFocusable = false
                etTarget?.isFocusableInTouchMode = false
                etTarget?.clearFocus()
                holder.getView<View>(R.id.view_circle)
                    .setBackgroundResource(R.drawable.shape_circle_c1c5d9_44px)
            }
            // Attached only after the text is set, so the bind does not trigger it, and tagged so
            // the next bind can remove it.
            val watcher = WeightInputWatcher(item, etTarget)
            etTarget.setTag(R.id.et_target, watcher)
            etTarget.addTextChangedListener(
                watcher
            )
        }
    }
}
