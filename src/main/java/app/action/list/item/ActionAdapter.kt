/*
 * Renders Action items in a list through a binder adapter. Each row shows a train marker, the
 * action name, an icon loaded by ActionImageLoader, and a time or repetition label. For json
 * (Lottie) icons, each icon view keeps one attach-state listener, stored in the view's tag, so a
 * rebound row replaces the old listener rather than adding another.
 */
package app.action.list.item

import android.text.TextUtils
import android.view.View
import app.splash.animation.CoroutineUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.ralrilor.app.fitness.media.image.ActionImageLoader

class ActionAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(Action::class.java, ActionItemProvider())
    }

    class ActionItemProvider : QuickItemBinder<Action>() {
        override fun convert(helper: BaseViewHolder, item: Action) {
            // The holder is kept out of the recycled pool, so each row keeps its own icon view and
            // listener.
            helper.setIsRecyclable(false)
            if (item.isTrain) {
                helper.setVisible(R.id.iv_action, true)
            } else {
                helper.setVisible(R.id.iv_action, false)
            }
            val ivIcon = helper.getView<LottieAnimationView>(R.id.iv_icon)
            // When CoroutineUtils reports the context as not valid, loading is skipped and the
            // icon and its listener stay as they were.
            if (CoroutineUtils.isValidContext(context)) {
                context?.let { ctx ->
                    ActionImageLoader.load(ctx, ivIcon, item, true)
                    if (TextUtils.equals(item.fileType, "json")) {
                        // The previous listener is taken from the tag and removed first; without
                        // this, each rebind would stack another listener on the same view.
                        if (ivIcon.tag != null) {
                            ivIcon.removeOnAttachStateChangeListener(ivIcon.tag as View.OnAttachStateChangeListener)
                        }
                        val listener = LottieAttachListener(ivIcon, item)
                        ivIcon.addOnAttachStateChangeListener(listener)
                        ivIcon.tag = listener
                    }
                }
            }


            helper.setText(R.id.tv_name, item.actionName)
            var time: String? = null
            // Types 1 and 2 pass value to DateUtils.formatDuration as a duration. Types 3 and 4
            // show a count, so 12 becomes "x12". Any other type leaves tv_time unchanged.
            when (item.valueType) {
                1, 2 ->
                    time = DateUtils.formatDuration(item.value.toLong())
                3, 4 -> time = "x${item.value}"
                else -> {
                }
            }
            if (time != null) {
                helper.setText(R.id.tv_time, time)
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_course_list
        }
    }
}
