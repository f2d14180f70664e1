/*
 * Settings screen that closes on back, opens the about and feedback screens, and runs an update
 * check. A click starts the check, and its result comes back through the viewModel's updateEntity,
 * which is observed in initData and shown in an UpdateDialog.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.nox.fitness.weight.loss.workout.R
import com.nox.fitness.weight.loss.workout.R as R2
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity
import com.ralrilor.app.fitness.module.mine.vm.SettingViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.EventLogger
import app.analytics.UpdateDialog
import app.splash.animation.CoroutineUtils
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    private val viewModel:SettingViewModel by lazy { ViewModelProvider(this).get(SettingViewModel::class.java) }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_setting

    override fun isSwipeBackEnabled() = true

    @OnClick(
        R2.id.iv_back,
        R2.id.cl_update,
        R2.id.cl_feedback,
        R2.id.cl_about
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.cl_about->{
                EventLogger.logEvent(LogEventConstant.click_about_us)
                // SettingActivity@ only labels the expression, so the intent's context is this
                // activity.
                startActivity(Intent(SettingActivity@this,AboutUsActivity::class.java))
            }
            R.id.cl_update->{
                EventLogger.logEvent(LogEventConstant.click_update)
                // The result arrives through the updateEntity observer registered in initData, not
                // as a return value.
                viewModel.checkUpdate()
            }

            R.id.cl_feedback->{
                startActivity(Intent(SettingActivity@this,FeedbackActivity::class.java))
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered once, with this activity as lifecycle owner, so each delivered value passes
        // through showUpdate.
        viewModel.updateEntity.observe(this){
            showUpdate(this, it)
        }
        // Gives the spacer full width and a height equal to the notch height from
        // getSystemNotchHeight, replacing its previous layout params.
        view_empty.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, CoroutineUtils.getSystemNotchHeight(this))
    }

    private fun showUpdate(activity: SettingActivity, it: UpdateEntity?){
        // A null value reaching here makes !! throw a NullPointerException.
        UpdateDialog.showUpdateDialog(this@SettingActivity, it!!)
    }
}
