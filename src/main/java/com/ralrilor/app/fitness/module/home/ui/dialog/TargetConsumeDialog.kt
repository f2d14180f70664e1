/*
 * A bottom-sheet dialog where the user picks a calorie target from three presets or a custom entry
 * and saves the pick to the user settings. createDialog builds, shows and stores the
 * MaterialDialog, and initView finds its views through that stored `dialog`, so createDialog has
 * to have run first. initView builds four entries and checks the one at the stored index. Item
 * taps move the single check mark. The change button reads the checked entry, writes and saves it
 * only when it differs from the stored values, and logs an analytics event for the chosen
 * position.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog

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
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import app.fitness.data.UserConfig
import app.store.query.UserRepository
import com.ralrilor.app.fitness.module.common.ext.asList
import com.ralrilor.app.fitness.module.common.ext.isQuickClick
import app.home.adapter.TargetAdapter
import app.home.confetti.TargetConsumeEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Shared state: `adapter` holds the entry list that onItemClick edits and onClick reads, and
 * `targetIndex` keeps the position that was stored when the dialog opened.
 */
class TargetConsumeDialog : BaseDialogFragment(), View.OnClickListener, OnItemClickListener {

    private var closeButton: ImageView? = null
    private var changeButton: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var dialog: MaterialDialog? = null
    private var adapter: TargetAdapter? = null

    /**
     * Stays -1 until initView reads the stored index. onClick compares it with the newly checked
     * position.
     */
    private var targetIndex = -1

    override fun initView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        val view = dialog?.getCustomView()

        closeButton = view?.findViewById(R.id.iv_close)
        changeButton = view?.findViewById(R.id.tv_change)
        recyclerView = view?.findViewById(R.id.recyclerView)
        adapter = TargetAdapter().apply {
            // item clicks are handled by this dialog
            setOnItemClickListener(this@TargetConsumeDialog)
        }
        recyclerView?.adapter = adapter
        adapter?.apply {
            //初始化数值
            targetIndex = UserConfig.getUserInfo()?.targetIndex!!
            // There are three fixed presets (300, 500 and 1000) and one custom entry of type 1.
            // The custom entry shows the stored calorie value only when the stored index is 3, and
            // a stored 0 becomes 100. With index 3 and calorie 0, the custom entry shows 100 and
            // is checked. With index 1, the second preset is checked and the custom entry gets 0.
            val list = asList(
                TargetConsumeEntity(0, 300f, getString(R.string.month_fat_loss1), targetIndex == 0),
                TargetConsumeEntity(0, 500f, getString(R.string.month_fat_loss2), targetIndex == 1),
                TargetConsumeEntity(0, 1000f, getString(R.string.month_fat_loss3), targetIndex == 2),
                TargetConsumeEntity(
                    1, if (targetIndex == 3) UserConfig.getUserInfo()?.targetCalorie!!
                        .let {
                            if (it == 0f) 100f else it
                        } else 0f,
                    getString(R.string.custom_by_self),
                    targetIndex == 3
                )
            )
            setNewInstance(list)
        }
        closeButton?.setOnClickListener(this)
        changeButton?.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_change -> {
                val data = adapter?.data
                if (data.isNullOrEmpty()) return
                // onItemClick leaves at most one entry checked, so firstOrNull finds it. If none
                // is checked, indexOf(null) gives -1.
                val checkItem: TargetConsumeEntity? = data.firstOrNull { it.isCheck }
                val newIndex = data.indexOf(checkItem)
                // A target above 0 rules out both "nothing checked" and a custom entry still at 0.
                // Either of those cases shows the toast and keeps the dialog open.
                if (checkItem != null && checkItem.target > 0) {
                    // A stored 0 counts as 100, the same as in initView. Settings are written
                    // only when the value or the position really changed.
                    if ((UserConfig.getUserInfo()?.targetCalorie!!
                            .let { if (it == 0f) 100f else it }) != checkItem.target || targetIndex != newIndex
                    ) {
                        UserConfig.getUserInfo()?.targetCalorie = checkItem.target
                        UserConfig.getUserInfo()?.targetIndex = newIndex
                        // Stored at once, so the home screen's reload after dismissal reads the new target.
                        UserRepository.saveUserInfo(UserConfig.getUserInfo())
                    }
                    dismiss()
                } else {
                    ToastUtils.showLong(R.string.toast_target_not_modified)
                }

                // This runs on both branches above, so a checked custom entry at 0 still logs
                // edit_target_custom. When nothing is checked the index is -1, and the method
                // returns without logging.
                val targetLogEvent = when (data.indexOf(checkItem)) {
                    0 -> LogEventConstant.edit_target_300
                    1 -> LogEventConstant.edit_target_500
                    2 -> LogEventConstant.edit_target_1000
                    3 -> LogEventConstant.edit_target_custom
                    else -> return
                }
                EventLogger.logEvent(targetLogEvent)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // After the base handling, the dismissal is also passed on to onDismissListener, if one is
        // set.
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * Runs only when isQuickClick(view) returns true. It then checks exactly the tapped position
     * and clears all the others, and redraws the whole list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isQuickClick(view)) {
            val list: List<TargetConsumeEntity> = adapter.data as MutableList<TargetConsumeEntity>
            for (i in list.indices) {
                list[i].isCheck = (i == position)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onSheetHidden() {
    }


    /**
     * The dialog is a wrap-content bottom sheet with no padding and rounded corners. It is tied to
     * the activity's lifecycle and shown right away. It is kept in `dialog` so that initView can
     * reach the custom view.
     */
    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
            requireContext(),
            BottomSheet(LayoutMode.WRAP_CONTENT)
        ).customView(R.layout.dialog_target_consume, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            .apply {
                cornerRadius(res = R.dimen.len_20)
                lifecycleOwner(activity)
                show()
            }
        dialog = materialDialog
        return materialDialog
    }
}
