/*
 * Bottom-sheet dialog for changing the user's training grade among three options, where each
 * option view carries its grade string in its tag. createDialog builds, shows and keeps the
 * MaterialDialog, and initView then reads its custom view, wires clicks, reads the category from
 * arguments and marks the current grade, so createDialog must run first. Clicking an option only
 * updates grade and the selection state. Confirming a different grade opens a HintDialog, and only
 * its OK button writes the new grade and resets or adds the custom training for the category.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.app.fitness.arms.utils.DateUtils
import app.fitness.data.UserConfig
import app.store.query.UserRepository
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.module.discovery.ui.dialog.HintDialog
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity
import com.ralrilor.app.fitness.repository.entity.UserInfo

class SwitchGradeDialog : BaseDialogFragment(), View.OnClickListener {

    private var tvJunior: TextView? = null
    private var tvJuniorCurrent: TextView? = null
    private var tvMiddle: TextView? = null
    private var tvMiddleCurrent: TextView? = null
    private var tvSenior: TextView? = null
    private var tvSeniorCurrent: TextView? = null
    private var tvSure: TextView? = null
    private var ivClose: ImageView? = null
    /**
     * Set only in createDialog; initView reads every child view through it.
     */
    private var dialog: MaterialDialog? = null
    private var userInfo: UserInfo? = null
    /**
     * The pending choice: initView sets it to the stored grade, each option click changes it, and
     * confirm compares it with the stored grade.
     */
    private var grade = "junior"
    /**
     * Selects which custom training entry is reset when the grade changes; the "categoryCode"
     * argument overrides it.
     */
    private var categoryCode = "train_weight"

    /** Told when a different grade is about to be confirmed, and when it has been saved. */
    var dismissListener: DismissHasCheckedListener? = null

    interface DismissHasCheckedListener {
        fun onProcessCheck()

        fun onSuccess()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The dialog comes from createDialog. If it is still null, every view stays null and no
        // click is wired.
        val dialogView = dialog?.getCustomView()
        tvJunior = dialogView?.findViewById(R.id.tv_junior)
        tvJuniorCurrent = dialogView?.findViewById(R.id.tv_junior_current)
        tvMiddle = dialogView?.findViewById(R.id.tv_middle)
        tvMiddleCurrent = dialogView?.findViewById(R.id.tv_middle_current)
        tvSenior = dialogView?.findViewById(R.id.tv_senior)
        tvSeniorCurrent = dialogView?.findViewById(R.id.tv_senior_current)
        ivClose = dialogView?.findViewById(R.id.iv_close)
        tvSure = dialogView?.findViewById(R.id.tv_sure)
        tvJunior?.setOnClickListener(this)
        tvMiddle?.setOnClickListener(this)
        tvSenior?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        tvSure?.setOnClickListener(this)
        arguments?.let {
            // A missing argument bundle or missing key keeps "train_weight".
            categoryCode = it.getString("categoryCode", "train_weight")
        }
        userInfo = UserConfig.getUserInfo()
        // A null user or a null grade falls back to "junior".
        grade = userInfo?.grade ?: "junior"
        // Only the current-grade marker is shown; no option is pre-selected, so none looks
        // selected until one is clicked. A grade that matches no tag shows no marker at all.
        when (grade) {
            tvJunior?.tag -> tvJuniorCurrent?.visibility = View.VISIBLE
            tvMiddle?.tag -> tvMiddleCurrent?.visibility = View.VISIBLE
            tvSenior?.tag -> tvSeniorCurrent?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_junior -> {
                // The cast requires each option's tag to be a non-null String; together the three
                // branches keep exactly one option selected.
                grade = tvJunior?.tag as String
                tvJunior?.isSelected = true
                tvMiddle?.isSelected = false
                tvSenior?.isSelected = false
            }
            R.id.tv_middle -> {
                grade = tvMiddle?.tag as String
                tvJunior?.isSelected = false
                tvMiddle?.isSelected = true
                tvSenior?.isSelected = false
            }
            R.id.tv_senior -> {
                grade = tvSenior?.tag as String
                tvJunior?.isSelected = false
                tvMiddle?.isSelected = false
                tvSenior?.isSelected = true
            }
            R.id.tv_sure -> {
                // With no stored user, confirm does nothing and the dialog stays open.
                userInfo?.let { info ->
                    if (TextUtils.equals(grade, info.grade)) {
                        this@SwitchGradeDialog.dismiss()
                        return
                    }
                    val fragmentManager = parentFragmentManager
                    // If the fragment is no longer attached, no prompt is shown and nothing is
                    // saved.
                    if (isAdded) {
                        val hintDialog = HintDialog(getString(R.string.hint), getString(R.string.change_train_grade_hint))
                        // Cancel closes only the prompt; this dialog stays open so another grade
                        // can be chosen.
                        hintDialog.cancelFunction = {
                            hintDialog.dismiss()
                        }
                        hintDialog.okFunction = {
                            userInfo?.takeIf {
                                !TextUtils.equals(grade, it.grade)
                            }?.let {
                                it.grade = grade
                                // Only the first custom training whose categoryCode matches is
                                // touched.
                                val customEntity = it.customTrain.find {
                                    it.categoryCode == categoryCode
                                }
                                customEntity?.let {
                                    // An existing entry is reset: its trainId is cleared, it gets
                                    // a fresh recordId, it is marked unsynced, and it is saved on
                                    // its own.
                                    it.trainId = ""
                                    it.recordId = DateUtils.randomUUID()
                                    it.isSyn = false
                                    UserRepository.saveCustomTrain(customEntity)
                                } ?: CustomTrainEntity().apply {
                                    this.categoryCode = this@SwitchGradeDialog.categoryCode
                                }.run {
                                    it.customTrain.add(this)
                                }
                                UserRepository.saveUserInfo(it)
                                ToastUtils.showLong(R.string.switch_success)
                                // onSuccess fires only after the saves and the toast; the prompt
                                // and this dialog close whether or not anything was written.
                                dismissListener?.onSuccess()
                            }
                            hintDialog.dismiss()
                            this@SwitchGradeDialog.dismiss()
                        }
                        // Called before the prompt appears, even if the user then cancels.
                        dismissListener?.onProcessCheck()
                        hintDialog.show(fragmentManager, "")
                    }
                }
            }
            R.id.iv_close -> {
                this@SwitchGradeDialog.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwards every dismissal, whether by close, confirm or otherwise, to onDismissListener
        // if one is set.
        onDismissListener?.onDismiss(dialog)
    }

    override fun createDialog(): Dialog {
        return MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.dialog_train_exchange, noVerticalPadding = true)
            cornerRadius(res = R.dimen.len_20)
            // The peek height is 80% of the screen height in pixels, e.g. 2000 px gives 1600.
            setPeekHeight((context.resources.displayMetrics.heightPixels * 0.8f).toInt())
            // Ties the dialog to the host activity's lifecycle, and show() runs here, before
            // initView wires the views.
            lifecycleOwner(activity)
            show()
        }.also {
            // Kept so initView can look up the custom view's children.
            dialog = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onDestroyed() {
    }

}
