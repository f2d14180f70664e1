/*
 * Takes a new cup size from a number field and stores it as a user-added CapSwitchDao (capType 1).
 * initView reads the drink unit from UserConfig.waterInfo to choose the unit label and an input
 * cap of 40 oz or 1000 ml, then focuses the field and brings up the keyboard. afterTextChanged
 * holds typed values to that cap. On save, input in ounces is converted with convertVolume before
 * it is stored. A size equal to one already stored is not added again, and resultListener is
 * notified before the dialog closes.
 */
package com.ralrilor.app.fitness.module.water.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.common.utils.convertVolume
import com.ralrilor.app.fitness.arms.db.DatabaseHolder

class CapVolumeDialog : BaseDialogFragment(), View.OnClickListener, TextWatcher {
    private var countEdit:EditText? = null
    private var unitView:TextView? = null
    private var saveView:TextView? = null
    private var cancelView:TextView? = null
    private var dialog:MaterialDialog? = null
    /**
     * Both values are set in initView from the drink unit; maxVolume is the largest value the
     * field accepts.
     */
    private var isOunce = false
    private var maxVolume = 1000
    override fun createDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(),MaterialDialog.DEFAULT_BEHAVIOR).apply {
            customView(R.layout.dialog_cap_volume, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(res = R.dimen.len_20)
            lifecycleOwner(activity)
            show()
        }
        this.dialog = dialog

        return dialog
    }

    /**
     * Input above maxVolume is clamped: typing 1200 in ml mode is replaced by 1000, with the
     * cursor after the fourth digit. setText fires this callback again, but 1000 is not above
     * 1000, so the loop stops there. Empty or non-numeric text throws NumberFormatException, which
     * is ignored.
     */
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        try{
            if (input.toFloat() > maxVolume){
                countEdit?.setText("" + maxVolume)
                countEdit?.setSelection(maxVolume.toString().length)
            }
        }catch (exp:NumberFormatException){

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view = dialog?.getCustomView()
        countEdit = view?.findViewById(R.id.et_count)
        unitView = view?.findViewById(R.id.tv_unit)
        saveView = view?.findViewById(R.id.tv_save)
        cancelView = view?.findViewById(R.id.tv_cancel)
        saveView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        countEdit?.addTextChangedListener(this)
        // Loads the water settings once, using the first stored WaterInfo or a default one when
        // the box is empty, and caches them in UserConfig.
        if (UserConfig.waterInfo == null){
            UserConfig.waterInfo = DatabaseHolder.localBoxFor<WaterInfo>()?.all?.firstOrNull() ?: WaterInfo()
        }
        // A drinkUnit of 1 means ounces; any other value is treated as millilitres.
        isOunce = UserConfig.waterInfo!!.drinkUnit == 1
        if (isOunce)
        {
            maxVolume = 40
            unitView?.text = getString(R.string.oz)
        } else{
            maxVolume = 1000
            unitView?.text = getString(R.string.ml)
        }
        countEdit?.isFocusable = true
        countEdit?.isFocusableInTouchMode = true
        countEdit?.requestFocus()
        // Asks the input method manager to toggle the soft keyboard so the user can type into the
        // focused field at once.
        val inputManager: InputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(2, 0)
    }

    override fun onClick(v: View) {
         when(v.id){
             // Cancel does nothing here and falls through to the dismiss at the end.
             R.id.tv_cancel->{}
             R.id.tv_save->{
                 val volume = countEdit?.text?.toString()
                 val length = volume?.length ?: 0
                 try {
                     // Empty or non-positive input shows the tip and closes without saving. Text
                     // that is not an integer, such as 12.5, throws and reaches the catch below
                     // with the same result.
                     if (length <= 0 || volume!!.toInt() <=0) {
                         ToastUtils.showShort(R.string.add_cup_tip)
                         dismiss()
                         return
                     }
                     // In ounce mode the number goes through convertVolume and is truncated by
                     // toInt before it is stored.
                     var value = volume.toInt()
                     if (isOunce){
                         value = value.convertVolume().toInt()
                     }
                     val capSwitchDao = CapSwitchDao(capType = 1,capValue = value,isSelected = false)
                     // Looks for a stored cap with the same value. If one exists, the new size is
                     // not inserted, but the listener below is still notified.
                     val capList = DatabaseHolder.localBoxFor<CapSwitchDao>()?.query()?.build()?.find()?.filter { capSwitchDao ->
                         capSwitchDao.capValue == value
                     }
                     if (capList.isNullOrEmpty()) {
                         DatabaseHolder.localBoxFor<CapSwitchDao>()?.put(capSwitchDao)
                     }
                 }
                 catch (e:Exception){
                     ToastUtils.showShort(R.string.add_cup_tip)
                     dismiss()
                     return
                 }
                 // Reached after a save or a skipped duplicate; CapSwitchDialog's listener reloads
                 // its list on this call.
                 resultListener?.onResult(0,"")
             }
             else->return
         }
         // Closes after cancel or save; clicks on any other view return above without closing.
         dismiss()
    }
    fun onReset() {

    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
