/*
 * Builds an intro page for a training plan that has not been customized yet, with the content
 * picked by the category code read from the hosting TrainNotCustomActivity. initData inserts a
 * four- or five-point arc of week markers, highlights one body part, fills the header texts and
 * banner, pushes four stat strings into the view model's LiveData, observes them into text views,
 * and logs a page event. As the app bar collapses past half the toolbar's height, onOffsetChanged
 * copies the plan name into the toolbar title. The join button logs a click and navigates to
 * either the grade screen or the remind screen. Every lookup goes through requireView(), so
 * initData and the offset callback need the view from initView to already exist.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.ui.view.DiagonalView
import com.ralrilor.app.fitness.module.discovery.ui.TrainNotCustomActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.fitness.data.UserConfig
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import app.course.customized.CustomizedViewModel2
import com.ralrilor.app.fitness.module.common.ext.lazyInit
import com.ralrilor.app.fitness.arms.utils.ArmsUtils

class TrainNotCustomFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Built with ViewModelProvider(this), so the instance is scoped to this fragment rather than
     * shared with the activity or with other fragments in the graph.
     */
    private val viewModel: CustomizedViewModel2 by lazyInit {
        ViewModelProvider(this)[CustomizedViewModel2::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_train_not_custom, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
        // The nullable cast gives null only when no activity is attached. A host of any other type
        // makes the cast throw.
        val activity = activity as TrainNotCustomActivity?
        val categoryCode = activity?.categoryCode
        // Codes matching none of these branches, null included, leave layout_mark without any arc
        // and leave the body-part overlays as the layout defines them.
        when (categoryCode) {
            "train_chest" -> {
                // This must come before the title assignments below, because tv_four_title_1..4
                // exist only once the arc layout has been added into layout_mark.
                showFourPointArc()
                requireView().findViewById<TextView>(R.id.tv_four_title_1).text =
                    getString(R.string.plan_week_1_2)
                requireView().findViewById<TextView>(R.id.tv_four_title_2).text =
                    getString(R.string.plan_week_2)
                requireView().findViewById<TextView>(R.id.tv_four_title_3).text =
                    getString(R.string.plan_week_3_3)
                requireView().findViewById<TextView>(R.id.tv_four_title_4).text =
                    getString(R.string.lose_weight_last_day)
                // When mContext is null, only the body-part highlighting is skipped; the arc
                // titles above are already set.
                if (mContext != null) {
                    // Everything is hidden first so that only this category's overlay stays
                    // visible.
                    hideAllBodyParts()
                    requireView().findViewById<ImageView>(R.id.iv_body_part)
                        .setBackgroundResource(R.drawable.body_chest)
                    requireView().findViewById<View>(R.id.view_chest).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_chest).isVisible = true
                    requireView().findViewById<DiagonalView>(R.id.chest_slash).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_chest).text =
                        getString(R.string.part_chest)
                }
            }
            "train_abdomen" -> {
                showFourPointArc()
                requireView().findViewById<TextView>(R.id.tv_four_title_1).text =
                    getString(R.string.plan_week_1_1)
                requireView().findViewById<TextView>(R.id.tv_four_title_2).text =
                    getString(R.string.plan_week_2)
                requireView().findViewById<TextView>(R.id.tv_four_title_3).text =
                    getString(if (UserConfig.userInfo.gender == "female") R.string.plan_week_3_5 else R.string.plan_week_3_2)
                requireView().findViewById<TextView>(R.id.tv_four_title_4).text =
                    getString(if (UserConfig.userInfo.gender == "female") R.string.plan_week_4_3 else R.string.plan_week_4_1)
                if (mContext != null) {
                    hideAllBodyParts()
                    requireView().findViewById<ImageView>(R.id.iv_body_part)
                        .setBackgroundResource(R.drawable.body_abdomen)
                    requireView().findViewById<View>(R.id.view_abd).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_abdomen).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_abdomen).text =
                        getString(R.string.part_abdomen)
                }
            }
            "train_buttock" -> {
                showFourPointArc()
                requireView().findViewById<TextView>(R.id.tv_four_title_1).text =
                    getString(R.string.plan_week_1_3)
                requireView().findViewById<TextView>(R.id.tv_four_title_2).text =
                    getString(R.string.plan_week_2_1)
                requireView().findViewById<TextView>(R.id.tv_four_title_3).text =
                    getString(R.string.plan_week_3_4)
                requireView().findViewById<TextView>(R.id.tv_four_title_4).text =
                    getString(R.string.plan_week_4_4)
                if (mContext != null) {
                    hideAllBodyParts()
                    // The buttock plan reuses the leg drawable and the leg overlay views.
                    requireView().findViewById<ImageView>(R.id.iv_body_part)
                        .setBackgroundResource(R.drawable.body_leg)
                    requireView().findViewById<View>(R.id.view_legs).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_leg).isVisible = true
                    requireView().findViewById<TextView>(R.id.tv_leg).text =
                        getString(R.string.part_legs)
                }
            }
            "train_weight" -> {
                // The grade text is hidden only for the weight plan; the four-point categories
                // leave it as the layout sets it.
                requireView().findViewById<TextView>(R.id.tv_grade).isVisible = false
                val child = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_five_point_arc_mark, null)
                requireView().findViewById<FrameLayout>(R.id.layout_mark).addView(child)
                requireView().findViewById<TextView>(R.id.tv_five_desc1).text =
                    getString(R.string.index_week_1)
                requireView().findViewById<TextView>(R.id.tv_five_desc2).text =
                    getString(R.string.index_week_2)
                requireView().findViewById<TextView>(R.id.tv_five_desc3).text =
                    getString(R.string.index_week_3)
                requireView().findViewById<TextView>(R.id.tv_five_desc4).text =
                    getString(R.string.index_week_4)
                requireView().findViewById<TextView>(R.id.tv_five_desc5).text =
                    getString(R.string.last_index_day, 2)
                requireView().findViewById<TextView>(R.id.tv_five_title_1).text =
                    getString(R.string.lose_weight_week_1)
                requireView().findViewById<TextView>(R.id.tv_five_title_2).text =
                    getString(R.string.lose_weight_week_2)
                requireView().findViewById<TextView>(R.id.tv_five_title_3).text =
                    getString(R.string.lose_weight_week_3)
                requireView().findViewById<TextView>(R.id.tv_five_title_4).text =
                    getString(R.string.lose_weight_week_4)
                requireView().findViewById<TextView>(R.id.tv_five_title_5).text =
                    getString(R.string.lose_weight_last_day)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_train_name).text = activity?.trainName
        // Five per week for train_weight and four for every other code, including null, which
        // matches the five- versus four-point arcs.
        requireView().findViewById<TextView>(R.id.tv_frequency).text =
            if (categoryCode == "train_weight") getString(
                R.string.week_frequency,
                5
            ) else getString(R.string.week_frequency, 4)
        requireView().findViewById<TextView>(R.id.tv_train_desc).text =
            getString(R.string.lose_weight_desc)
        val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
        val builder = ImageConfigImpl.builder()
        builder.corners(0, 0)
        builder.url = activity?.bannerUrl ?: ""
        // The same color serves as placeholder, error and fallback image, so the banner area shows
        // one flat color until a real image arrives or when loading fails.
        builder.placeholder = R.color.color_F3F4F8
        builder.error = R.color.color_F3F4F8
        builder.fallback = R.color.color_F3F4F8
        builder.imageView = requireView().findViewById<ImageView>(R.id.iv_banner)
        imageLoader.loadImage(context, builder.build())
        // Tapping the toolbar title closes the whole activity, so it acts as a back button.
        requireView().findViewById<TextView>(R.id.toolbar_title).setOnClickListener {
            this.activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tv_join).setOnClickListener {
            logJoinClick(this)
            // The activity is read again at click time rather than reusing the one captured when
            // initData ran.
            val activity = this.activity as TrainNotCustomActivity?
            activity?.categoryCode?.let { code ->
                val directions: NavDirections = if (code == "train_weight") {
                    ActionOnlyNavDirections(R.id.action_trainNotCustomFragment_to_trainCustomGradeFragment)
                } else {
                    ActionOnlyNavDirections(R.id.action_trainNotCustomFragment_to_trainCustomRemindFragment)
                }
                val navOptions = getNavOptions(false, -1, false)
                val controller = findNavController()
                // navigate only while the current destination still offers this action
                if (controller.currentDestination?.getAction(directions.actionId) != null) {
                    // Without the destination check, a second quick tap after the first navigation
                    // would make navigate throw IllegalArgumentException, because the new
                    // destination does not have this action.
                    controller.navigate(directions.actionId, directions.arguments, navOptions)
                }
            }
        }

        if (categoryCode != null) {
            // Any non-null code not listed gets the same figures as train_weight. A null code sets
            // nothing, so the four stat views keep their layout text.
            when (categoryCode) {
                "train_chest" -> {
                    // The values are set before the observers below attach. LiveData hands the
                    // latest value to an observer when it becomes active, so nothing is lost by
                    // this order. Setting .value directly requires the main thread.
                    viewModel.countLiveData.value = "21 "
                    viewModel.weightLiveData.value = "10-12 "
                    viewModel.timeLiveData.value = "13 "
                    viewModel.nameLiveData.value = "45+ "
                }
                "train_abdomen" -> {
                    viewModel.countLiveData.value = "22 "
                    // For example, gender "male" gives "10-12 ", while "female" or an unset gender
                    // gives "7-12 ".
                    viewModel.weightLiveData.value = when (UserConfig.userInfo.gender) {
                        "female" -> "7-12 "
                        "male" -> "10-12 "
                        else -> "7-12 "
                    }
                    viewModel.timeLiveData.value = "13 "
                    viewModel.nameLiveData.value = "40+ "
                }
                "train_weight" -> {
                    viewModel.countLiveData.value = "30 "
                    viewModel.weightLiveData.value = when (UserConfig.userInfo.gender) {
                        "female" -> "6-12 "
                        "male" -> "10-15 "
                        else -> "6-12 "
                    }
                    viewModel.timeLiveData.value = "23 "
                    viewModel.nameLiveData.value = "50+ "
                }
                "train_buttock" -> {
                    viewModel.countLiveData.value = "22 "
                    viewModel.weightLiveData.value = when (UserConfig.userInfo.gender) {
                        "female" -> "7-12 "
                        "male" -> "7-12 "
                        else -> "7-12 "
                    }
                    viewModel.timeLiveData.value = "14 "
                    viewModel.nameLiveData.value = "60+ "
                }
                else -> {
                    viewModel.countLiveData.value = "30 "
                    viewModel.weightLiveData.value = when (UserConfig.userInfo.gender) {
                        "female" -> "6-12 "
                        "male" -> "10-15 "
                        else -> "6-12 "
                    }
                    viewModel.timeLiveData.value = "23 "
                    viewModel.nameLiveData.value = "50+ "
                }
            }
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // The fragment-scoped view model can outlive that view, and a recreated view registers
        // fresh observers in initData.
        viewModel.countLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_cycle_day_count).text = it
        }
        viewModel.weightLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_train_day_time_count).text = it
        }
        viewModel.timeLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_course_count).text = it
        }
        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_action_count).text = it
        }

        // The page-view event is sent once per initData, with the category and the user's gender.
        activity?.let {
            // The event carries the category code and gender as they stand when initData runs,
            // either of which may be null.
            EventLogger.instance.logEvent(
                LogEventConstant.page_train_not_custom,
                mapOf(
                    "categoryCode" to it.categoryCode,
                    "gender" to UserConfig.userInfo.gender
                )
            )
        }
    }

    /**
     * Starts at -1 so that the usual first callback, at offset 0 when the bar is fully expanded,
     * is not mistaken for a repeat.
     */
    private var lastOffset = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout reports offsets repeatedly while scrolling; identical values are dropped to
        // avoid needless view lookups.
        if (lastOffset == verticalOffset)
            return
        lastOffset = verticalOffset
        requireView().findViewById<TextView>(R.id.toolbar_title).text =
            if (verticalOffset <= -(requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).height / 2)) {
                // The text is copied at callback time, so a later change to tv_train_name reaches
                // the title only on the next offset change.
                requireView().findViewById<TextView>(R.id.tv_train_name).text
            } else {
                ""
            }
    }

    /**
     * The click event mirrors the page event: same keys, with values read from the fragment's
     * current activity.
     */
    private fun logJoinClick(fragment: TrainNotCustomFragment) {
        val activity = fragment.activity as TrainNotCustomActivity?
        activity?.let {
            EventLogger.instance.logEvent(
                LogEventConstant.click_page_train_not_custom_join,
                mapOf(
                    "categoryCode" to it.categoryCode,
                    "gender" to UserConfig.userInfo.gender,
                )
            )
        }
    }

    /**
     * Hides all nine overlay views, including view_heart and tv_lung, which no branch in initData
     * shows again.
     */
    fun hideAllBodyParts() {
        requireView().findViewById<DiagonalView>(R.id.chest_slash).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_chest).isVisible = false
        requireView().findViewById<View>(R.id.view_chest).isVisible = false
        requireView().findViewById<View>(R.id.view_abd).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_abdomen).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_leg).isVisible = false
        requireView().findViewById<View>(R.id.view_legs).isVisible = false
        requireView().findViewById<View>(R.id.view_heart).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_lung).isVisible = false
    }

    /**
     * Each call appends a new arc layout to layout_mark instead of replacing what is there. The
     * tv_four_desc lookups then search the whole fragment view, so they return the first match.
     */
    fun showFourPointArc() {
        val child = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_four_point_arc_mark, null)
        requireView().findViewById<FrameLayout>(R.id.layout_mark).addView(child)
        requireView().findViewById<TextView>(R.id.tv_four_desc1).text =
            getString(R.string.index_week_1)
        requireView().findViewById<TextView>(R.id.tv_four_desc2).text =
            getString(R.string.index_week_2)
        requireView().findViewById<TextView>(R.id.tv_four_desc3).text =
            getString(R.string.index_week_3)
        requireView().findViewById<TextView>(R.id.tv_four_desc4).text =
            getString(R.string.index_week_4)
    }
}
