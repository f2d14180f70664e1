/*
 * Shows a bottom sheet grid of cup sizes, four per row, where the user picks the cup used for
 * drinking and can add or delete sizes. The list is loaded from the CapSwitchDao box, which is
 * seeded with five presets when it is empty, and an add tile with capType 2 is appended after
 * them. Tapping a size changes only the in-memory selection; the change button writes every entry
 * except the tile back and notifies resultListener. The add tile opens CapVolumeDialog, and a long
 * press on a user-added size opens CapDeleteDialog; both reload the list from storage when they
 * finish.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao
import app.water.ui.remind.CapSwitchAdapter
import com.ralrilor.app.fitness.arms.db.DatabaseHolder

class CapSwitchDialog : BaseDialogFragment(),OnItemChildClickListener,OnItemLongClickListener,
        View.OnClickListener {
    private var dialog: MaterialDialog? = null
    private var recyclerView:RecyclerView? = null
    private var adapter:CapSwitchAdapter? = null
    private var closeButton:ImageView? = null
    private var changeButton:TextView? = null
    /**
     * Builds the bottom sheet with the custom layout and keeps it in the dialog field. initView
     * reads that field to find its views, so it finds none if this dialog has not been created
     * yet.
     */
    override fun createDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(),BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.dialog_cap_switch, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(res = R.dimen.len_20)
            lifecycleOwner(activity)
            show()
        }

        this.dialog = dialog
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view = dialog?.getCustomView()
        recyclerView = view?.findViewById(R.id.recyclerView)
        closeButton = view?.findViewById(R.id.iv_close)
        changeButton = view?.findViewById(R.id.tv_change)
        closeButton?.setOnClickListener(this)
        changeButton?.setOnClickListener(this)
        // Four columns, so the five presets and the add tile take two rows.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        adapter = CapSwitchAdapter()
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnItemLongClickListener(this)
        recyclerView?.adapter = adapter
        populateList()
    }
    private fun populateList() {
        val local = mutableListOf<CapSwitchDao>()
        var filter:MutableList<CapSwitchDao>? = null
        // Reads every stored cap, including user-added ones, in the order the box returns them.
        filter = DatabaseHolder.localBoxFor<CapSwitchDao>()?.query()?.build()?.find()
        if (filter == null || filter.isEmpty()) {
            // On first use, or when the box is empty, the list is seeded with 100 to 500, and 200
            // is preselected.
            filter = listOf(CapSwitchDao(capValue = 100,isSelected = false),
                    CapSwitchDao(capValue = 200,isSelected = true),
                    CapSwitchDao(capValue = 300,isSelected = false),
                    CapSwitchDao(capValue = 400,isSelected = false),
                    CapSwitchDao(capValue = 500,isSelected = false)).toMutableList()
            local.addAll(filter)
            // The presets are stored so that they persist. ObjectBox put assigns ids to these
            // objects, so a later save updates them instead of adding copies.
            DatabaseHolder.localBoxFor<CapSwitchDao>()?.put(filter)
        } else{
            local.addAll(filter)
        }
        // The add tile is never stored. It is appended on every load, so it always sits last.
        local.add(CapSwitchDao(capType = 2))
        adapter?.setNewData(local)
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        // Ignores a position that is out of range for the current data.
        if (data.isNotEmpty() && data.size > position){
            val cap = data[position] as CapSwitchDao
            // The add tile opens the volume dialog; tapping any other tile moves the selection to
            // it.
            if (cap.capType == 2){
                if (parentFragmentManager != null){
                    CapVolumeDialog().apply {
                        resultListener = object : OnResultListener{
                            override fun onResult(result: Int, state: String) {
                                // Reloads from storage to show a newly added size; this also drops
                                // selection changes that have not been saved.
                                refreshList()
                            }
                        }
                    }.show(parentFragmentManager,"")
                }
            } else{
                (data as MutableList<CapSwitchDao>).map { capSwitchDao ->
                    capSwitchDao.isSelected = capSwitchDao.capValue == cap.capValue
                }
                // Selection is matched by capValue, so tapping 300 selects every entry whose value
                // is 300. The change stays in memory until tv_change saves it.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 刷新界面
     */
    private fun refreshList(){
        populateList()
    }

    /**
     * Only user-added sizes (capType 1) can be deleted; a long press on a preset shows a toast,
     * and a long press on the add tile does nothing. Always returns true, so the long press counts
     * as handled.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val data = adapter.data
        if (data.isNotEmpty() && data.size > position){
            val cap = data[position] as CapSwitchDao
            if (cap.capType == 1){
                if (parentFragmentManager != null){
                    CapDeleteDialog().apply {
                        onDismissListener = DialogInterface.OnDismissListener {
                            refreshList()
                        }
                        arguments = Bundle().apply {
                            // CapDeleteDialog receives the value to delete under the key "volume".
                            putInt("volume",cap.capValue)
                        }
                    }.show(parentFragmentManager,"")
                }
            }else if (cap.capType == 0){
                ToastUtils.showShort(R.string.def_cup_volume)
            }
        }
        return true
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_close-> dismiss()
            // Saves the current selection by putting back every entry except the add tile, which
            // updates the stored rows by id. It then notifies resultListener and closes.
            R.id.tv_change->{
                val list = mutableListOf<CapSwitchDao>()
                val data = adapter?.data
                data?.run {
                    if (isNotEmpty()){
                        (this as MutableList<CapSwitchDao>).toList().map { capSwitchDao ->
                            if (capSwitchDao.capType != 2){
                                list.add(capSwitchDao)
                            }
                        }
                        DatabaseHolder.localBoxFor<CapSwitchDao>()?.run {
                            put(list)
                        }
                    }
                }

                // Called even when nothing was saved because the list was empty.
                resultListener?.onResult(0,"")
                dismiss()
            }
        }
    }
    fun onReset() {

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
