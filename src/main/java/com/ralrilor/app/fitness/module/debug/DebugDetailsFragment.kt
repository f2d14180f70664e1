/*
 * Shows one debug action at a time from a list held by DebugViewModel: its name, position, main
 * points, introduction, tips, FAQs and training sites, plus a Lottie animation or a plain image in
 * lottieView. initData sets up back handling, the horizontal points list and the starting index,
 * then observes the male or female list chosen by navArgs.type. Each emission goes through
 * setActions, which posts showCurrentAction so it runs after the progress maximum is set.
 * currentIndex is the shared state that the previous and next buttons move and that
 * showCurrentAction reads. A global layout listener sizes lottieView to the space the
 * essential-action block leaves, and onDestroyView removes it.
 */
package com.ralrilor.app.fitness.module.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseFragment
import app.debug.action.DebugDetailsFragmentArgs
import app.debug.action.DebugMainAdapter
import app.share.adapter.PartShareAdapter
import app.share.adapter.TipsShareAdapter
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.airbnb.lottie.LottieDrawable
import kotlinx.android.synthetic.main.fragment_dialog_action.*
import com.blankj.utilcode.util.SizeUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService

class DebugDetailsFragment : BaseFragment() {
    private var pointAdapter: DebugMainAdapter? = null
    private var introduceAdapter: TipsShareAdapter? = null
    /**
     * Index into actions; it starts at navArgs.item and is changed only by the previous and next
     * buttons, never reset when a new list arrives.
     */
    private var currentIndex = 0
    private var hintAdapter: TipsShareAdapter? = null
    private var errorAdapter: TipsShareAdapter? = null
    private var partAdapter: PartShareAdapter? = null
    private val navArgs: DebugDetailsFragmentArgs by navArgs()
    /**
     * Empty until the first LiveData emission, so next does nothing before then because size - 1
     * is -1.
     */
    private var actions: List<DebugAction> = ArrayList()
    private var containerHeight = 0
    private var viewModel: DebugViewModel? = null
    /**
     * Enabled from construction; initData registers it with this fragment as lifecycle owner, so
     * system back pops the navigation stack only while the fragment is active.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(this@DebugDetailsFragment)
        }
    }

    private fun navigateBack(debugDetailsFragment: DebugDetailsFragment) {
        NavHostFragment.findNavController(debugDetailsFragment).popBackStack()
    }

    /**
     * Runs on every global layout of the tree that ll_essential_action belongs to, so the
     * animation height follows later size changes.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Synthetic view lookup gives null when no view is present, so a late layout callback
            // does nothing.
            if (ll_container != null) {
                containerHeight = ll_container.measuredHeight
                val essentialHeight = ll_essential_action.measuredHeight
                // Space left for the animation is the container height minus the essential-action
                // block and SizeUtils.dp2px(20f). For example, a 1500 container, an 1100 block and an offset
                // of 60 leave 340.
                val lottieHeight = containerHeight - essentialHeight - SizeUtils.dp2px(20f)
                // A floor keeps the animation usable on short screens; the larger of the two
                // heights is applied.
                val minLottieHeight = resources.getDimension(R.dimen.len_400).toInt()
                val layoutParams: LinearLayout.LayoutParams = if (lottieHeight < minLottieHeight) {
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minLottieHeight)
                } else {
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lottieHeight)
                }
                // Set only when the height changes: new parameters ask for another layout pass.
                if (lottieView.layoutParams?.height != layoutParams.height) lottieView.layoutParams = layoutParams
            }
        }
    }

    /**
     * ButterKnife routes these three ids here; the arrows return early at either end, so no redraw
     * happens there.
     */
    @OnClick(R.id.toolbar, R.id.iv_next, R.id.iv_previous)
    fun onClick(view: View) {
        when (view.id) {
            R.id.toolbar -> {
                // The toolbar pops the back stack only when CoroutineUtils.isValidClick accepts
                // the view.
                if (CoroutineUtils.isValidClick(view)) {
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
            R.id.iv_previous -> {
                if (currentIndex > 0) {
                    currentIndex--
                } else {
                    return
                }
                showCurrentAction()
            }
            R.id.iv_next -> {
                if (currentIndex < actions.size - 1) {
                    currentIndex++
                } else {
                    return
                }
                showCurrentAction()
            }
            else -> {
            }
        }
    }

    /**
     * The bounds check covers an empty list or an index left past the end of a shorter list; in
     * both cases nothing on screen changes.
     */
    private fun showCurrentAction() {
        if (currentIndex <= actions.size - 1) {
            val action: DebugAction = actions[currentIndex]
            tv_back.text = action.actionName
            if (currentIndex == 0) {
                iv_previous.visibility = View.INVISIBLE
            } else {
                iv_previous.visibility = View.VISIBLE
            }
            // With a single action both arrows are hidden, since index 0 is both first and last.
            if (currentIndex == actions.size - 1) {
                iv_next.visibility = View.INVISIBLE
            } else {
                iv_next.visibility = View.VISIBLE
            }
            // Progress and counter are one-based: index 2 shows 3 of tv_total.
            exercise_progress.setCurrentProgress(currentIndex + 1)
            tv_current.text = (currentIndex + 1).toString()
            val points = action.mainPoints
            if (points.isNullOrEmpty()) {
                tv_title.visibility = View.GONE
                recyclerView.visibility = View.GONE
            } else {
                tv_title.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                pointAdapter?.let {
                    it.setNewInstance(points as MutableList<Any>)
                    it.notifyDataSetChanged()
                }
            }
            // A "json" file type goes to the Lottie loader; any other type is loaded as an image
            // through the app's image loader.
            if ("json" == action.fileType) {
                val file = action.localFile
                val remoteFile = action.remoteFile
                lottieView.speed = action.playRate
                lottieView.rotationY = action.playAngleY
                val resourceDir: String = ActionResourceManager.resourceDir()
                // Source type: 1 = resource directory, 0 = bundled assets, 2 = remote
                val loader: ActionFileLoader = if (File(resourceDir, file).exists()) ActionFileLoader(file, 1) else {
                    try {
                        // The stream is opened only to test that the asset exists and is closed at
                        // once.
                        NoxApplication.getInstance().assets.open(file).close()
                        ActionFileLoader(file, 0)
                    } catch (e: IOException) {
                        ActionFileLoader(remoteFile, 2)
                    }
                }
                // The target is set before the task is queued so the loaded result has a view to
                // go to.
                loader.target = AnimationTarget(lottieView, true)
                val executor: ExecutorService? = loader.executor
                // If the loader has no executor, no load starts and lottieView keeps its previous
                // content.
                executor?.execute(loader.LoadTask(null))
            } else {
                val file = StringBuilder().append("").append(action.localFile).toString()
                val cacheFile = File(ActionResourceManager.resourceDir(), file)
                var path = action.remoteFile
                // A cached copy in the resource directory takes precedence over the remote URL.
                if (cacheFile.exists()) {
                    path = cacheFile.absolutePath
                }
                val drawable = lottieView.drawable
                // Any running Lottie animation is cancelled before an image replaces the drawable.
                if (drawable is LottieDrawable) {
                    val drawable1 = drawable as LottieDrawable
                    drawable1.cancelAnimation()
                }
                lottieView.setRotationY(action.playAngleY)
                val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
                val context: Context? = context
                val NETWORK_TO_CACHE = ImageConfigImpl.builder()
                NETWORK_TO_CACHE.url = path
                NETWORK_TO_CACHE.imageView = lottieView
                imageLoader.loadImage(context, NETWORK_TO_CACHE.build())
            }
            // The three tip adapters are created on first display and reused for later actions.
            if (introduceAdapter == null) {
                introduceAdapter = TipsShareAdapter()
                rv_introduce.adapter = introduceAdapter
            }
            val introduction = action.introduction
            if (introduction.isNullOrEmpty()) {
                tv_introduce.visibility = View.GONE
                rv_introduce.visibility = View.GONE
            } else {
                tv_introduce.visibility = View.VISIBLE
                rv_introduce.visibility = View.VISIBLE
                // Each line of the text becomes one list item, so "a\nb" gives two rows.
                introduceAdapter?.setNewInstance(introduction.split("\n")
                        .toList() as MutableList<Any>)
            }
            if (hintAdapter == null) {
                hintAdapter = TipsShareAdapter()
                rv_hint.adapter = hintAdapter
            }
            val tips = action.tips
            if (tips.isNullOrEmpty()) {
                tv_hint.visibility = View.GONE
                rv_hint.visibility = View.GONE
            } else {
                tv_hint.visibility = View.VISIBLE
                rv_hint.visibility = View.VISIBLE
                hintAdapter?.setNewInstance(tips.split("\n")
                        .toList() as MutableList<Any>)
            }
            if (errorAdapter == null) {
                errorAdapter = TipsShareAdapter()
                rv_error.adapter = errorAdapter
            }
            val faqs = action.faqs
            if (faqs.isNullOrEmpty()) {
                tv_error.visibility = View.GONE
                rv_error.visibility = View.GONE
            } else {
                tv_error.visibility = View.VISIBLE
                rv_error.visibility = View.VISIBLE
                errorAdapter?.setNewInstance(faqs.split("\n")
                        .toList() as MutableList<Any>)
            }
            val trainingSites = action.trainingSites
            if (trainingSites.isNullOrEmpty()) {
                tv_part.visibility = View.GONE
                rv_part.visibility = View.GONE
            } else {
                // The two-column grid and its adapter are created only the first time an action
                // has training sites.
                if (partAdapter == null) {
                    val gridLayoutManager = GridLayoutManager(context, 2)
                    partAdapter = PartShareAdapter()
                    rv_part.layoutManager = gridLayoutManager
                    rv_part.adapter = partAdapter
                }
                tv_part.visibility = View.VISIBLE
                rv_part.visibility = View.VISIBLE
                partAdapter?.setNewInstance(trainingSites as MutableList<Any>)
            }
        }
    }

    override fun isFullScreen(): Boolean
        = true

    /**
     * Runs once for each new view, so the listener, the back callback and the observer are
     * registered again when the view is recreated.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val viewTreeObserver = ll_essential_action.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        CoroutineUtils.adjustStatusBar(activity)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        val linearLayoutManager = LinearLayoutManager(context)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the main points scroll sideways.
        linearLayoutManager.setOrientation(0)
        recyclerView.layoutManager = linearLayoutManager
        pointAdapter = DebugMainAdapter()
        recyclerView.adapter = pointAdapter
        currentIndex = navArgs.item
        if (activity != null) {
            // Scoped to the activity, so the action lists are the ones held for the whole activity
            // rather than for this fragment alone.
            viewModel = ViewModelProvider(requireActivity()).get(DebugViewModel::class.java)
            if (viewModel == null) {
                return
            }
            // Type 0 selects the male list; every other value selects the female list.
            val liveData = if (navArgs.type == 0) viewModel!!.maleActions else viewModel!!.femaleActions
            // Each emission replaces the list but keeps currentIndex. The observer follows this
            // fragment's view lifecycle.
            liveData?.observe(viewLifecycleOwner, Observer { debugAction -> setActions(debugAction) })
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dialog_action, container, false)
    }

    /**
     * Clears the old points, updates the total, then defers the progress maximum and the redraw to
     * the progress view's message queue.
     */
    fun setActions(actionList: List<DebugAction>) {
        actions = actionList
        // The old points are cleared first, so an action without points cannot leave stale rows
        // behind.
        pointAdapter?.setList(ArrayList())
        tv_total.text = actions.size.toString()
        exercise_progress.post {
            exercise_progress.setMaxProgress(actions.size)
            // If currentIndex is beyond the new list, this call shows nothing and the screen keeps
            // the previous action.
            showCurrentAction()
        }
    }

    override fun onDestroyView() {
        // This pairs with the registration in initData, which runs again for a new view. It runs
        // while the container still exists; it is checked all the same.
        if (layoutListener != null) {
            val layout = ll_essential_action
            if (layout != null) {
                val viewTreeObserver = layout.viewTreeObserver
                viewTreeObserver?.removeGlobalOnLayoutListener(layoutListener)
            }
        }
        super.onDestroyView()
    }

    /**
     * The animation is stopped when the fragment is destroyed; the null check covers a lookup that
     * finds no view at this stage.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (lottieView != null) {
            lottieView.cancelAnimation()
        }
    }
}
