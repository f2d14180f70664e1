package com.ralrilor.app.fitness.arms.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialogs. The dialog comes from createDialog; initView then runs while the
 * fragment's view is created, when the dialog already exists, so it can wire the dialog's views.
 * The fragment itself has no view: the dialog carries its own content.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Told the outcome of the dialog; each dialog defines its result codes. */
    @JvmField
    var resultListener: OnResultListener? = null

    /** Kept for the dialogs that report their dismissal; each one calls it from its onDismiss. */
    @JvmField
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /** Builds the dialog shown by this fragment. */
    abstract fun createDialog(): Dialog

    /** Wires the dialog's views. createDialog has run by then. */
    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView(inflater, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Shows the dialog unless it is already added or the manager has saved its state, when a
     * commit would throw.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        show(manager, tag)
    }

    /** Receives a dialog's result: a code and an optional text, "" when there is none. */
    interface OnResultListener {
        fun onResult(result: Int, state: String)
    }
}
