package app.water.ui.remind

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.water.model.entity.VolumeUnitEntity

/**
 * The unit rows of VolumeUnitDialog: name and a check mark; a tap on a row (cl_item) goes to
 * listener as a child click.
 */
class VolumeUnitAdapter : BaseQuickAdapter<VolumeUnitEntity, BaseViewHolder>(R.layout.item_volume_unit) {

    var listener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)

    init {
        addChildClickViewIds(R.id.cl_item)
    }

    override fun convert(holder: BaseViewHolder, item: VolumeUnitEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setBackgroundResource(R.id.iv_select, if (item.check) R.drawable.ic_select_day else R.drawable.ic_unselect_day)
    }
}
