/*
 * Shows today's water intake, the drink goal and the selected cup size, in millilitres or, when
 * the stored WaterInfo has drinkUnit 1, as rounded ounces. onResume, and onHiddenChanged when the
 * fragment is shown again, call updateVolumeText, which fills the volume text and unit and then
 * the goal text, goal icon and cup text. Taps go through lazyClick. Drinking adds the cup volume
 * to today's DailyWaterDao record in ObjectBox, animates the count and posts a WaterUpdateTask;
 * the cup switch opens CapSwitchDialog; settings navigates; back pops or finishes the activity.
 * Each update first loads UserConfig.waterInfo from the first stored WaterInfo, or a default one,
 * if it is unset.
 */
package com.ralrilor.app.fitness.module.water.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment.OnResultListener
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.widget.JalreNixTextView
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo
import com.ralrilor.app.fitness.module.water.ui.dialog.CapSwitchDialog
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog
import com.ralrilor.app.fitness.module.water.ui.dialog.WaterExcitationDialog
import com.ralrilor.app.fitness.module.water.ui.widget.WaveBezierView
import com.blankj.utilcode.util.TimeUtils
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.common.ext.lazyClick
import com.ralrilor.app.fitness.module.common.utils.ozToMl
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.water.dao.query.DaoQueries
import app.water.remind.RemindFinishLogger
import app.water.remind.ReminderDismissListener
import app.water.remind.WaterUpdateTask

class WaterHomeFragment : BaseFragment() {
    /**
     * The helpers take the fragment as a parameter. The dialog helpers check isAdded first,
     * because parentFragmentManager throws IllegalStateException on a fragment that is not
     * attached.
     */
    companion object {

        /**
         * If the fragment is not attached, nothing is shown and nothing is logged.
         */
        fun showExcitationDialog(waterHomeFragment: WaterHomeFragment) {
            if (waterHomeFragment.isAdded) {
                val supportFragmentManager = waterHomeFragment.parentFragmentManager
                val waterExcitationDialog = WaterExcitationDialog()
                waterExcitationDialog.showDialog(supportFragmentManager, "")
            }
        }

        /**
         * The analytics event is logged only when the dialog is actually shown. Both listeners are
         * set before showDialog, so they are in place for the whole life of the dialog.
         */
        fun showRemindPlanDialog(waterHomeFragment: WaterHomeFragment) {
            if (waterHomeFragment.isAdded) {
                val supportFragmentManager = waterHomeFragment.parentFragmentManager
                EventLogger.firebaseAnalytics?.logEvent("water_home_remind", null)
                val remindPlanDialog = RemindPlanDialog()
                remindPlanDialog.resultListener = RemindFinishLogger()
                remindPlanDialog.onDismissListener = ReminderDismissListener
                remindPlanDialog.showDialog(supportFragmentManager, "")
            }
        }

        /**
         * Reads today's total and the cup size, writes their sum to today's record, and then
         * animates the on-screen number from the old total to the new one.
         */
        private fun addDrinkRecord(waterHomeFragment: WaterHomeFragment) {
            val waterVolume = DaoQueries.todayWaterVolume()
            val capValue = DaoQueries.selectedCapValue()
            // This fetch runs before the put below, so query holds the records as they were before
            // this drink. It goes to WaterUpdateTask with the old total and the cup size.
            val query = DatabaseHolder.boxStore?.run {
                boxFor(DailyWaterDao::class.java)
            }?.query()?.build()?.find()
            // The sum is in millilitres. For example, with 1200 ml already logged and a 250 ml
            // cup, 1450 ml is stored and displayed.
            val newVolume = waterVolume + capValue
            val boxStore = DatabaseHolder.boxStore
            val existDailyWaterDao_ = boxStore?.run {
                boxFor(DailyWaterDao::class.java)
            }
            val findDailWaterDao = DatabaseHolder.boxStore?.run {
                // Only the first record whose date passes TimeUtils.isToday is updated. If none does, a new
                // record with id 0 is put, which ObjectBox stores as a new entity.
                boxFor(DailyWaterDao::class.java)
            }?.query()?.build()?.find()?.filter { TimeUtils.isToday(it.date) }
            val todayDailyWater = findDailWaterDao?.firstOrNull()
            if (todayDailyWater == null) {
                val dailyWaterDao = DailyWaterDao(0, System.currentTimeMillis(), newVolume)
                existDailyWaterDao_?.put(dailyWaterDao)
            } else {
                todayDailyWater.waterVolume = newVolume
                existDailyWaterDao_?.put(todayDailyWater)
            }

            // A null UserConfig.waterInfo is filled from the first persisted WaterInfo, or from a
            // default WaterInfo when the box is empty or the store is null.
            if (UserConfig.waterInfo == null) {
                val build = DatabaseHolder.boxStore?.run {
                    boxFor(WaterInfo::class.java)
                }?.all?.firstOrNull()
                UserConfig.waterInfo = build ?: WaterInfo()
            }
            val waterInfo = UserConfig.waterInfo
                ?: throw UninitializedPropertyAccessException("lateinit property mWaterInfo has not been initialized")
            // Only drinkUnit 1 switches the display to ounces; every other value shows
            // millilitres.
            val isOzState = waterInfo.drinkUnit == 1
            val textview = waterHomeFragment.view?.findViewById<JalreNixTextView>(R.id.tv_current_volume)
            if (isOzState) {
                // Adding 0.5 before toInt rounds to the nearest whole ounce for non-negative
                // totals. For example, 40.6 becomes 41.1 and then 41.
                val oldValue = ((waterVolume.toFloat()).getDrinkUnitValue() + 0.5f).toInt()
                val newValue = ((newVolume.toFloat()).getDrinkUnitValue() + 0.5f).toInt()
                textview?.setNumber("$oldValue", "$newValue")
            } else {
                // In millilitres the stored integers are shown unchanged, so 1200 animates to
                // 1450.
                val oldValue = waterVolume
                val newValue = newVolume
                textview?.setNumber("$oldValue", "$newValue")
            }
            // The 500 ms delay matches the 500 ms count duration set in initData, so the follow-up
            // runs once the number has finished animating.
            waterHomeFragment.view?.findViewById<JalreNixTextView>(R.id.tv_current_volume)
                ?.postDelayed(WaterUpdateTask(waterHomeFragment, query, waterVolume, capValue), 500)

        }

        /**
         * Called from the CapSwitchDialog result listener, which runs inside the fragment, to
         * redraw the cup size.
         */
        private fun refreshCapVolume(waterHomeFragment: WaterHomeFragment) {
            waterHomeFragment.updateCapVolume()
        }

        /**
         * Lets code outside the fragment re-check the goal icon against a total in millilitres.
         */
        fun updateStateIcon(waterHomeFragment: WaterHomeFragment, todayVolume: Int) {
            waterHomeFragment.updateTargetState(todayVolume)
        }
    }

    /**
     * Draws the current total and the unit label, then hands off to the goal and cup updaters.
     * Order does not matter, because each one reads its own data.
     */
    private fun updateVolumeText() {
        val waterVolume = DaoQueries.todayWaterVolume()
        if (UserConfig.waterInfo == null) {
            val build = DatabaseHolder.boxStore?.run {
                boxFor(WaterInfo::class.java)
            }?.all?.firstOrNull()
            UserConfig.waterInfo = build ?: WaterInfo()
        }
        val waterInfo = UserConfig.waterInfo
            ?: throw UninitializedPropertyAccessException("lateinit property mWaterInfo has not been initialized")
        val isOzState = waterInfo.drinkUnit == 1
        UserConfig.getDrinkGoal()
        //不同单位的转换
        view?.findViewById<TextView>(R.id.tv_current_volume)?.apply {
            if (isOzState) {
                text = ((waterVolume.toFloat()).getDrinkUnitValue() + 0.5f).toInt().toString()
            } else {
                text = "$waterVolume"
            }
        }
        view?.findViewById<TextView>(R.id.tv_current_unit)
            ?.setText(if (isOzState) R.string.oz else R.string.ml)

        //目标量
        updateTargetText()
        // Today's total is read again here and not taken from waterVolume, so a write in between
        // is picked up.
        updateTargetState(DaoQueries.todayWaterVolume())
        updateCapVolume()
    }

    /**
     * The goal from UserConfig.getDrinkGoal is used as already being in the display unit. Ounces
     * are rounded and millilitres truncated, before the unit string is appended.
     */
    private fun updateTargetText() {
        if (UserConfig.waterInfo == null) {
            val build = DatabaseHolder.boxStore?.run {
                boxFor(WaterInfo::class.java)
            }?.all?.firstOrNull()
            UserConfig.waterInfo = build ?: WaterInfo()
        }
        val waterInfo = UserConfig.waterInfo
            ?: throw UninitializedPropertyAccessException("lateinit property mWaterInfo has not been initialized")
        val isOzState = waterInfo.drinkUnit == 1
        val target = UserConfig.getDrinkGoal()
        val targetTextView = view?.findViewById<TextView>(R.id.tv_target_volume)
        if (isOzState) {
            targetTextView?.apply {
                // Example: a goal of 64.4 becomes 64.9 and shows as 64 followed by the ounce
                // label; 64.6 shows as 65.
                val oldValue = target + 0.5f
                text = oldValue.toInt().toString() + getString(R.string.oz)
            }
        } else {
            targetTextView?.apply {
                // In millilitres toInt drops any fraction, so 1999.9 shows as 1999.
                text = target.toInt().toString() + getString(R.string.ml)
            }
        }
    }

    /**
     * The selected cup size is stored in millilitres. In ounce mode it is converted and rounded in
     * the same way as the total.
     */
    private fun updateCapVolume() {
        if (UserConfig.waterInfo == null) {
            val build = DatabaseHolder.boxStore?.run {
                boxFor(WaterInfo::class.java)
            }?.all?.firstOrNull()
            UserConfig.waterInfo = build ?: WaterInfo()
        }
        val waterInfo = UserConfig.waterInfo
            ?: throw UninitializedPropertyAccessException("lateinit property mWaterInfo has not been initialized")
        val isOzState = waterInfo.drinkUnit == 1
        val volumeValue = DaoQueries.selectedCapValue()
        val capTextView = view?.findViewById<TextView>(R.id.tv_cap_Volume)
        val capUnitTextView = view?.findViewById<TextView>(R.id.tv_cap_unit)
        if (isOzState) {
            val oldValue = ((volumeValue.toFloat()).getDrinkUnitValue() + 0.5f).toInt()
            capTextView?.apply {
                text = oldValue.toString()
            }
            capUnitTextView?.text = getString(R.string.oz)
        } else {
            capTextView?.apply {
                text = volumeValue.toString()
            }
            capUnitTextView?.text = getString(R.string.ml)
        }
    }

    /**
     * Shows iv_state once today's total reaches the goal. Because the goal is in the display unit,
     * an ounce goal is first turned into millilitres with ozToMl so that both sides of the
     * comparison are millilitres.
     */
    private fun updateTargetState(todayVolume: Int) {
        if (UserConfig.waterInfo == null) {
            val build = DatabaseHolder.boxStore?.run {
                boxFor(WaterInfo::class.java)
            }?.all?.firstOrNull()
            UserConfig.waterInfo = build ?: WaterInfo()
        }
        val waterInfo = UserConfig.waterInfo
            ?: throw UninitializedPropertyAccessException("lateinit property mWaterInfo has not been initialized")
        val isOzState = waterInfo.drinkUnit == 1
        var waterVolume = UserConfig.getDrinkGoal()
        if (isOzState) {
            waterVolume = ozToMl(waterVolume)
        }
        // Equality counts as reached. With a 2000 ml goal, exactly 2000 ml shows the icon. The
        // finish event is logged on every evaluation at or above the goal, including each resume.
        if (todayVolume >= waterVolume) {
            EventLogger.firebaseAnalytics?.logEvent("water_home_target_finish", null)
            view?.findViewById<ImageView>(R.id.iv_state)?.visibility = View.VISIBLE
        } else {
            // INVISIBLE, not GONE, so the icon still keeps its space in the layout.
            view?.findViewById<ImageView>(R.id.iv_state)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Passes the container for layout parameters but attaches nothing (attachToRoot false).
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_water_home, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        // The two waves get different periods, 1500 ms and 2500 ms, so they move out of step.
        requireView().findViewById<WaveBezierView>(R.id.WaveBezierView1).startWaveAnimation(1500)
        requireView().findViewById<WaveBezierView>(R.id.WaveBezierView2)
            .startWaveAnimation(2500)
        // This duration controls how long each setNumber count animation from addDrinkRecord
        // takes.
        requireView().findViewById<JalreNixTextView>(R.id.tv_current_volume).setDuration(500L)
    }


    /**
     * The four views are registered with lazyClick, and a single handler dispatches by view id.
     * Views missing from the layout are passed as null.
     */
    override fun onLazyClick() {
        lazyClick(
            arrayOf<View?>(
                view?.findViewById<ImageView>(R.id.iv_switch),
                view?.findViewById<ImageView>(R.id.iv_setting),
                view?.findViewById<TextView>(R.id.tv_drink),
                view?.findViewById<TextView>(R.id.tv_back)
            )
        ) {
            when (it.id) {
                R.id.iv_setting -> {
                    EventLogger.firebaseAnalytics?.logEvent("water_setting", null)
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = NavHostFragment.findNavController(this@WaterHomeFragment)
                    // navigate only when the action is reachable from the current destination
                    if (navController.currentDestination
                            ?.getAction(R.id.action_waterHomeFragment_to_waterSettingFragment) != null
                    ) {
                        navController.navigate(
                            R.id.action_waterHomeFragment_to_waterSettingFragment,
                            Bundle(),
                            navOptions
                        )
                    }
                }
                R.id.iv_switch -> {
                    EventLogger.firebaseAnalytics?.logEvent("water_home_cap_switch", null)
                    // The cup dialog opens only while the fragment is attached, for the same
                    // reason as in the companion helpers.
                    if (isAdded) {
                        val CapSwitchDialog = CapSwitchDialog()
                        CapSwitchDialog.resultListener = object : OnResultListener {
                            // Both result and state are ignored. Any result re-reads the selected
                            // cup size from storage.
                            override fun onResult(result: Int, state: String) {
                                refreshCapVolume(this@WaterHomeFragment)
                            }
                        }
                        CapSwitchDialog.showDialog(parentFragmentManager, "")
                    }
                }
                R.id.tv_back -> {
                    // popBackStack returns false when there is nothing to pop. The host activity
                    // is then closed instead.
                    if (!NavHostFragment.findNavController(this).popBackStack()) {
                        activity?.finish()
                    }
                }
                R.id.tv_drink -> {
                    // The event is logged before the write, so a tap is counted even if the store
                    // is unavailable.
                    EventLogger.firebaseAnalytics?.logEvent("water_home_drink", null)
                    addDrinkRecord(this@WaterHomeFragment)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The refresh runs only when the fragment becomes visible, because show and hide
        // transactions between fragments do not call onResume.
        if (hidden == false) {
            updateVolumeText()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume, so changes made in settings or dialogs appear on return.
        updateVolumeText()
    }
    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/** A volume in millilitres in the user's drink unit (ounces when the unit is 1). */
private fun Float.getDrinkUnitValue(): Float =
    if (UserConfig.getDrinkUnit() == 1) CoroutineUtils.mlToOz(this) else this
