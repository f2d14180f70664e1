/*
 * Shows a course's name, introduction and suggestion lines in a bottom sheet. createDialog builds
 * the sheet with a custom layout, shows it at once and keeps it in materialDialog. initView then
 * looks up views inside that custom layout and fills them from the fragment arguments. initView
 * depends on createDialog having run first, otherwise every lookup is null and nothing is filled.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import app.share.adapter.TipsShareAdapter
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class IntroDialogFragment : BaseDialogFragment() {
    /**
     * Null until createDialog runs; every view lookup in initView goes through it.
     */
    private var materialDialog: MaterialDialog? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val content = materialDialog?.getCustomView()

        val tvCourseName = content?.findViewById<TextView>(R.id.tv_name)
        val tvIntroduction = content?.findViewById<TextView>(R.id.tv_introduce)
        val recyclerView = content?.findViewById<RecyclerView>(R.id.recyclerView)

        val bundle = arguments
        bundle?.apply {
            tvCourseName?.text = this.getString("courseName") + ""
            tvIntroduction?.text = this.getString("introduction") + ""

            // Each newline-separated line of the suggestion text becomes one list item.
            val suggest = this.getString("suggest")
            val adapter = TipsShareAdapter().apply {
                recyclerView?.adapter = this
                // "a\nb" gives two items, while an empty string still gives one empty item, so the
                // isNotEmpty check below only filters a missing value.
                val list = suggest?.split("\n")?.toMutableList()
                list?.let {
                    if (it.isNotEmpty()) {
                        // Unchecked cast of the String list so the adapter can accept it as a list
                        // of Any.
                        setNewInstance(it as MutableList<Any>)
                    }
                }
            }
        }
    }

    fun initListener() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog is shown as it is created and kept, so initView can reach its custom view.
     */
    override fun createDialog(): Dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
        customView(R.layout.dialog_intro_fragment, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
        cornerRadius(res = R.dimen.len_20)
        // Ties the dialog to the host activity's lifecycle.
        lifecycleOwner(activity)
        show()
    }.also {
        materialDialog = it
    }
}
