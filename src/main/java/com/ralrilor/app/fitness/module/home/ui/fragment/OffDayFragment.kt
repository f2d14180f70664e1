/*
 * A rest-day screen that logs its page event in initData and inflates its layout in initView. In
 * onLazyClick it gives the tv_over view and the toolbar one shared action: pop the navigation back
 * stack, or finish the activity when there is nothing to pop.
 */
package com.ralrilor.app.fitness.module.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.common.ext.setOnClickListener
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_off_day.*

class OffDayFragment : BaseFragment() {

    override fun initData(bundle: Bundle?) {
        EventLogger.logEvent(LogEventConstant.page_rest_day)

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_off_day, container, false)
    }

    override fun onLazyClick() {
        // Both views get the same listener, so tapping either one leaves the screen in the same
        // way.
        val views = arrayOf<View>(
            tv_over,
            toolbar
        )
        views.setOnClickListener {
            // close the screen when the nav controller has nothing to go back to
            if (!NavHostFragment.findNavController(this).popBackStack()) {
                activity?.finish()
            }
        }
    }
}
