/*
 * A full-screen fragment that pages through a course's actions one at a time. For the current
 * action it shows the name, a position counter, a progress bar, an animation and optional text
 * sections. initData sets up the views, takes the starting index from the navigation arguments and
 * observes the activity-scoped CourseListViewModel. Each emission replaces the list through
 * updateActionList, and the previous and next clicks move currentIndex. Both paths redraw only
 * through showCurrentAction, while a global layout listener sizes the animation view until
 * onDestroyView removes it and stops playback.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.vm.CourseListViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity

import com.ralrilor.app.fitness.media.image.ActionImageLoader
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import app.action.list.item.EssentialsAdapter
import app.course.navigation.ActionGistFragmentArgs
import app.share.adapter.PartShareAdapter
import app.share.adapter.TipsShareAdapter
import app.splash.animation.CoroutineUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dialog_action.*

import com.blankj.utilcode.util.SizeUtils

class ActionGistFragment : BaseFragment(), EvaluationView {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Main-points adapter for the horizontal recyclerView, refilled for each action by
     * showCurrentAction.
     */
    private var actionAdapter: EssentialsAdapter? = null
    private var viewModel: CourseListViewModel? = null;
    /**
     * Index into actions of the action on screen. The click handlers keep it between 0 and
     * actions.size - 1, but the value taken from the arguments is checked only by
     * showCurrentAction's guard.
     */
    private var currentIndex = 0
    /**
     * Last measured height of ll_container, written by layoutListener.
     */
    private var containerHeight = 0
    private val navArgs by navArgs<ActionGistFragmentArgs>()
    /**
     * Starts empty, so nothing is drawn until the view model delivers a list.
     */
    private var actions: List<Action> = mutableListOf()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dialog_action, container, false)
    }

    /**
     * These adapters are created and attached the first time showCurrentAction needs them. Later
     * actions only swap their contents with setNewInstance.
     */
    lateinit var introduceAdapter: TipsShareAdapter
    lateinit var hintAdapter: TipsShareAdapter
    lateinit var errorAdapter: TipsShareAdapter
    lateinit var partAdapter: PartShareAdapter
    override fun initData(savedInstanceState: Bundle?) {
        // The listener runs after every layout pass, so the animation height follows the
        // essentials section as its content changes between actions.
        ll_essential_action.viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
        CoroutineUtils.setupWindow(activity)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        this.recyclerView.layoutManager = layoutManager
        actionAdapter = EssentialsAdapter()
        this.recyclerView.adapter = actionAdapter
        currentIndex = navArgs.position
        activity?.let { act ->
            viewModel = act.run {
                ViewModelProvider(this, viewModelFactory)[CourseListViewModel::class.java]
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            viewModel?.courseListData?.observe(viewLifecycleOwner, Observer { courseEntity: CourseListEntity ->
                updateActionList(
                    courseEntity.actionList,
                )
            })
        }
    }

    private fun updateActionList(
        acList: List<Action>,
    ) {
        // Ignores data that arrives while the fragment is not added.
        if (!this.isAdded) {
            return
        }
        this.actions = acList
        // Empties the main-points list first; showCurrentAction refills it or hides it.
        this.actionAdapter?.setList(ArrayList())
        tv_total.text = actions.size.toString()
        exercise_progress?.setMaxProgress(this.actions.size)
        showCurrentAction()
    }

    private fun showCurrentAction() {
        // Draws nothing when the index is past the end. This includes an empty list: size 0 gives
        // a bound of -1, so index 0 returns here.
        if (currentIndex > actions.size - 1) return
        val action = actions[currentIndex]
        tv_back.text = action.actionName
        // Arrows hide at the ends. With 5 actions, index 0 hides previous and index 4 hides next,
        // and a single action hides both. INVISIBLE keeps their space in the layout.
        if (currentIndex == 0) {
            iv_previous.visibility = View.INVISIBLE
        } else {
            iv_previous.visibility = View.VISIBLE
        }
        if (currentIndex == actions.size - 1) {
            iv_next.visibility = View.INVISIBLE
        } else {
            iv_next.visibility = View.VISIBLE
        }
        // The counter and progress are 1-based, so index 2 of 5 shows 3.
        exercise_progress.setCurrentProgress(currentIndex + 1)
        tv_current.text = (currentIndex + 1).toString()

        val mainPoints = action.mainPoints
        if (mainPoints?.isNotEmpty() == true) {
            tv_title.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            actionAdapter?.setNewInstance(mainPoints as MutableList<Any>)
            actionAdapter?.notifyDataSetChanged()
        } else {
            tv_title.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }

        // Loads the action's animation into lottieView; this is skipped when there is no context.
        context?.let { cx ->
            lottieView.let { l ->
                ActionImageLoader.load(cx, l, action, true)
            }
        }

        // introduction
        if (!this::introduceAdapter.isInitialized) {
            introduceAdapter = TipsShareAdapter()
            rv_introduce.adapter = introduceAdapter
        }
        val acIntroduction = action.introduction
        if (acIntroduction.isNullOrEmpty()) {
            tv_introduce.visibility = View.GONE
            rv_introduce.visibility = View.GONE
        } else {
            tv_introduce.visibility = View.VISIBLE
            rv_introduce.visibility = View.VISIBLE
            // Each line of the text becomes one row, so "a\nb" gives two items.
            val acList = acIntroduction.split("\n").toList()
            introduceAdapter.setNewInstance(acList as MutableList<Any>)
        }

        if (!this::hintAdapter.isInitialized) {
            hintAdapter = TipsShareAdapter()
            rv_hint.adapter = hintAdapter
        }
        val acTips = action.tips
        if (acTips.isNullOrEmpty()) {
            tv_hint.visibility = View.GONE
            rv_hint.visibility = View.GONE
        } else {
            tv_hint.visibility = View.VISIBLE
            rv_hint.visibility = View.VISIBLE
            val hints = acTips.split("\n").toList()
            hintAdapter.setNewInstance(hints as MutableList<Any>)
        }

        if (!this::errorAdapter.isInitialized) {
            errorAdapter = TipsShareAdapter()
            rv_error.adapter = errorAdapter
        }
        val acError = action.faqs
        if (acError.isNullOrEmpty()) {
            tv_error.visibility = View.GONE
            rv_error.visibility = View.GONE
        } else {
            tv_error.visibility = View.VISIBLE
            rv_error.visibility = View.VISIBLE
            val errorList = acError.split("\n").toList()
            errorAdapter.setNewInstance(errorList as MutableList<Any>)
        }

        val parts = action.trainingSites
        if (!parts.isNullOrEmpty()) {
            // Unlike the other sections, the parts adapter and its two-column grid are created
            // only when an action with training sites first appears.
            if (!this::partAdapter.isInitialized) {
                partAdapter = PartShareAdapter()
                val gridLayoutManager = GridLayoutManager(context, 2)
                rv_part.layoutManager = gridLayoutManager
                rv_part.adapter = partAdapter
            }
            tv_part.visibility = View.VISIBLE
            rv_part.visibility = View.VISIBLE
            partAdapter.setNewInstance(parts as MutableList<Any>)
        } else {
            tv_part.visibility = View.GONE
            rv_part.visibility = View.GONE
        }
    }


    @OnClick(R.id.toolbar, R.id.iv_previous, R.id.iv_next)
    fun onClick(view: View) {
        // A toolbar click pops the back stack, but only when CoroutineUtils.isValidClick accepts
        // the click.
        when (view.id) {
            R.id.toolbar -> {
                if (CoroutineUtils.isValidClick(view)) {
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
            R.id.iv_previous -> {
                // Stepping is bounded to the list, so a click on a hidden or edge arrow does
                // nothing.
                if (currentIndex > 0) {
                    currentIndex--
                    showCurrentAction()
                }
            }
            R.id.iv_next -> {
                if (currentIndex < actions.size - 1) {
                    currentIndex++
                    showCurrentAction()
                }
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }


    // Sizes the animation to the space left under the essentials section, but never below len_400.
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Skips the pass when the fragment is not added, since the view references below
            // depend on it.
            if (!this.isAdded) return@OnGlobalLayoutListener

            val lllRoot = ll_container
            lllRoot?.let {
                containerHeight = it.measuredHeight
                val height = ll_essential_action.measuredHeight
                // The space left is the container height minus the essentials height minus a 20dp
                // margin. For example, 1800px minus 1000px minus 60px (20dp at density 3) leaves
                // 740px. If len_400 resolves to more than that, the view gets len_400's height
                // instead.
                val lottieHeight = containerHeight - height - SizeUtils.dp2px(20f)
                val layoutParams =
                    if (lottieHeight < resources.getDimension(R.dimen.len_400).toInt()) {
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.len_400).toInt()
                        )
                    } else {
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            lottieHeight
                        )
                    }
                // Set only when the height changes: new parameters ask for another layout pass.
                if (lottieView.layoutParams?.height != layoutParams.height) lottieView.layoutParams = layoutParams
            }
        }

    /**
     * Unregisters the same listener instance added in initData, so it no longer runs against the
     * destroyed view, then stops the animation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutListener?.let {
            ll_essential_action?.viewTreeObserver?.removeGlobalOnLayoutListener(
                it
            )
        }
        lottieView?.cancelAnimation()
    }
}
