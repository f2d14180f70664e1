package app.water.ui.remind

import android.view.View
import android.widget.ImageView
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao

/**
 * The cup sizes of CapSwitchDialog. A tap on a tile (cl_item) is reported as a child click; the
 * add tile (capType 2) shows a plus instead of a size. Sizes are stored in millilitres and shown
 * in the drink unit, ounces rounded half up as on the water home screen.
 */
class CapSwitchAdapter : BaseQuickAdapter<CapSwitchDao, BaseViewHolder>(R.layout.item_cap_switch) {

    init {
        addChildClickViewIds(R.id.cl_item)
    }

    override fun convert(holder: BaseViewHolder, item: CapSwitchDao) {
        val icon = holder.getView<ImageView>(R.id.iv_cap)
        if (item.capType == 2) {
            icon.setImageResource(R.drawable.icon_cap_add)
            holder.setText(R.id.tv_value, "")
            holder.setText(R.id.tv_unit, "")
        } else {
            icon.setImageResource(R.drawable.icon_cap)
            val isOunce = UserConfig.getDrinkUnit() == 1
            val value = if (isOunce) (CoroutineUtils.mlToOz(item.capValue.toFloat()) + 0.5f).toInt() else item.capValue
            holder.setText(R.id.tv_value, value.toString())
            holder.setText(R.id.tv_unit, if (isOunce) R.string.oz else R.string.ml)
        }
        holder.getView<View>(R.id.cl_item).isSelected = item.isSelected
    }
}
