package app.water.ui.remind

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.water.model.entity.RemindPlanEntity

/**
 * The interval rows of RemindPlanDialog. A fixed row (type 0) shows its label; the custom row
 * (type 1) shows an input for the minutes, whose number becomes the row's target (0 while it is
 * empty or not a number); its text, the stored interval, is the input's hint. A tap on a row
 * (cl_item) or into the input is a child click.
 */
class RemindPlanAdapter : BaseQuickAdapter<RemindPlanEntity, BaseViewHolder>(R.layout.item_remind_plan) {

    init {
        addChildClickViewIds(R.id.cl_item, R.id.et_target)
    }

    override fun convert(holder: BaseViewHolder, item: RemindPlanEntity) {
        val custom = item.type == 1
        holder.setGone(R.id.tv_name, custom)
        holder.setGone(R.id.et_target, !custom)
        holder.setGone(R.id.tv_minute_unit, !custom)
        holder.setBackgroundResource(R.id.iv_select, if (item.check) R.drawable.ic_select_day else R.drawable.ic_unselect_day)
        val input = holder.getView<EditText>(R.id.et_target)
        // A recycled row keeps its watcher in the tag; it is removed before the text is set.
        (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        if (custom) {
            input.setText(if (item.target > 0) item.target.toString() else "")
            input.hint = item.text
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    item.target = s?.toString()?.trim()?.toIntOrNull() ?: 0
                }
            }
            input.addTextChangedListener(watcher)
            input.tag = watcher
        } else {
            holder.setText(R.id.tv_name, item.text)
            input.tag = null
        }
        holder.getView<View>(R.id.cl_item).isSelected = item.check
    }
}
