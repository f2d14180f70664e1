/*
 * Presents a bottom sheet that switches the drink volume unit between millilitres and ounces.
 * createDialog builds and stores the dialog, and initView fills a two-row list from
 * UserConfig.getDrinkUnit. Tapping a row moves the single check mark. The change button saves the
 * checked row's position as the new unit, together with a drink goal converted to that unit, and
 * the dismissal is passed on to onDismissListener.
 */
package com.ralrilor.app.fitness.module.water.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.water.model.entity.VolumeUnitEntity
import app.water.ui.remind.VolumeUnitAdapter
import app.store.query.WaterInfoRepository

class VolumeUnitDialog : BaseDialogFragment(), View.OnClickListener,
    OnItemChildClickListener {
        private var adapter: VolumeUnitAdapter? = null
        private var dialog: MaterialDialog? = null
        private var closeView: ImageView? = null
        private var changeView: TextView? = null
        private var recyclerView: RecyclerView? = null
        /**
         * The unit read in initView: 0 means millilitres, 1 means ounces, and -1 is treated like
         * 0. onClick compares the checked row's position with it.
         */
        private var unit: Int = 0

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view: View? = dialog?.getCustomView()
        closeView = view?.findViewById(R.id.iv_close)
        changeView = view?.findViewById(R.id.tv_change)
        recyclerView = view?.findViewById(R.id.recyclerView)
        // The adapter reports taps on row children back to this dialog's onItemChildClick.
        val unitAdapter = VolumeUnitAdapter()
        adapter = unitAdapter
        unitAdapter.listener=this
        recyclerView?.adapter = unitAdapter

        val volumeAdapter = adapter
        if (volumeAdapter != null) {
            // Row order fixes the unit codes: the millilitre row is position 0 and the ounce row
            // is position 1, matching the values onClick saves. Any other stored value leaves both
            // rows unchecked.
            unit = UserConfig.getDrinkUnit()
            volumeAdapter.setNewData(
                CoroutineUtils.listOfItems(
                    VolumeUnitEntity(
                        0,
                        getString(R.string.ml),
                        unit == 0 || unit == -1
                    ),
                    VolumeUnitEntity(0, getString(R.string.ounce), unit == 1))
            )
        }
        closeView?.setOnClickListener(this)
        changeView?.setOnClickListener(this)
    }

    fun initData() {
    }

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        materialDialog.customView(
            R.layout.dialog_volume_unit, null, scrollable = false,
            noVerticalPadding = true, horizontalPadding = false
        )
            .cornerRadius(null, R.dimen.len_20)
            .lifecycleOwner(activity)
        materialDialog.show()
        dialog = materialDialog
        return materialDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Single selection: only the tapped row stays checked, the others are cleared and the list is
     * redrawn, as long as CoroutineUtils.isValidClick accepts the view.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (CoroutineUtils.isValidClick(view)) {
            val entities = adapter.data as MutableList<VolumeUnitEntity>
            for (index in entities.indices) {
                entities[index].check = index == position
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_close->dismiss()
            R.id.tv_change->{
                val entities: List<VolumeUnitEntity>? = adapter?.data as List<VolumeUnitEntity>?
                if(null!=entities &&entities.isNotEmpty()){
                    // If no row is checked, item is null and the sheet stays open without saving.
                    val item: VolumeUnitEntity? = entities.firstOrNull {
                        it.check
                    }
                    val index: Int = entities.indexOf(item)
                    if (null != item) {
                        // Saves only on a real change. With unit 1 and the millilitre row checked,
                        // index 0 differs and is saved. With unit -1 and the millilitre row
                        // checked nothing is written, since -1 already counts as millilitres.
                        if (unit != index && !(unit == -1 && index == 0)) {
                            UserConfig.getWaterInfo().drinkUnit = index
//                            加提醒 更改单位的时候，需要同时更改饮水目标单位
                            UserConfig.getWaterInfo().drinkGoal = if(index==0)CoroutineUtils.ozToMl(UserConfig.getDrinkGoal())else CoroutineUtils.mlToOz(UserConfig.getDrinkGoal())
                            WaterInfoRepository.saveWaterInfo(UserConfig.getWaterInfo())
                        }
                        // Closes the sheet whenever a row is checked, whether or not anything was
                        // saved.
                        dismiss()
                    }
                }

            }
        }
    }

    /**
     * A dismissal not made through dismiss(), such as a swipe or back press, is completed by
     * super.onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The settings screen refreshes its unit and goal labels through this listener.
        onDismissListener?.onDismiss(dialog)
    }

}
