/*
 * Shows the recommended trainings for the evaluation flow inside an EvaluationActivity. initData
 * registers back handling, observes the activity view model's recommendData, builds the adapter
 * with a retry empty view, and then asks the view model to load. When data arrives,
 * bindRecommendList flattens the categories into header markers followed by their trainings.
 * Tapping a training opens CourseActivity with the training's fields as extras. The system back
 * press and the back button both navigate up in the navigation graph.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.action.list.item.TrainCategoryAdapter
import app.analytics.EventLogger
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClickListener
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.model.entity.RecommendListEntity
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_evaluation_course.*
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

class EvaluationCourseFragment : BaseFragment(), OnItemClickListener {

    private var adapter: TrainCategoryAdapter? = null



    override fun initData(savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle, so it only receives back presses
        // while the fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        // The host activity must be an EvaluationActivity, or this cast throws. The observer is
        // bound to this fragment's view lifecycle, so it stops receiving updates once the view is
        // destroyed.
        if (activity != null) {
            (activity as EvaluationActivity).viewModel?.recommendData?.observe(viewLifecycleOwner, Observer<RecommendListEntity> { recommendList ->
                bindRecommendList(recommendList)
            })
        }
        // The empty view's refresh button asks the view model to load again. Its results arrive
        // through the observer above, not from the call itself.
        adapter = TrainCategoryAdapter().apply {
            val emptyView = View.inflate(
                this@EvaluationCourseFragment.context,
                R.layout.data_error_view, null
            )
            emptyView.findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
                loadRecommendCourse()
            }
            setEmptyView(emptyView)

            setOnItemClickListener(this@EvaluationCourseFragment)

        }
        // Inside apply, `adapter` resolves to the RecyclerView's own property, so the qualified
        // this is needed to read the fragment's field.
        recyclerView.apply {
            adapter = this@EvaluationCourseFragment.adapter


        }

        // Starts the first load. The list fills only when recommendData emits.
        loadRecommendCourse()
        EventLogger.logEvent(LogEventConstant.page_evaluation_recommend)
    }

    /**
     * The property is initialized when the fragment is constructed, so it already exists when
     * initData registers it. Because it is enabled from the start, it takes every back press while
     * registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            NavHostFragment.findNavController(this@EvaluationCourseFragment).navigateUp()
        }
    }

    /**
     * Builds one mixed list from the response. For example, two categories with 2 and 3 trainings
     * give 7 entries: header, 2 trainings, header, 3 trainings. A null or empty list produces an
     * empty result, so the empty view is shown.
     */
    private fun bindRecommendList(
        recommendList: RecommendListEntity
    ) {
        val result = mutableListOf<Any>()
        recommendList.data.let {
            // Each category is shown as a title entry followed by its trainings
            it.list?.takeIf { list -> list.isNotEmpty() }?.forEach { recommendListBean ->
                val title = TrainCategoryEntity().apply {
                    trainName = recommendListBean.categoryName
                    // onItemClick relies on this marker value to ignore taps on headers.
                    categoryCode = "title"

                }
                result.add(title)
                result.addAll(recommendListBean.trainList)
            }

        }
        // setNewInstance replaces all adapter data with the new list.
        adapter?.setNewInstance(result)
    }

    /**
     * Casting to a nullable type skips the call when there is no activity. A host of another type
     * still throws.
     */
    private fun loadRecommendCourse() {
        (activity as EvaluationActivity?)?.viewModel?.run {
            getRecommendCourse()
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data?.get(position)
        if (item is TrainCategoryEntity) {
            // Header entries fall through here, so only real trainings launch CourseActivity.
            if (item.categoryCode != "title") {
                val intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("trainCode", item.trainCode)
                intent.putExtra("trainName", item.trainName)
                // Only the first course of the training is passed. An empty courseList puts null
                // for both courseCode and courseName.
                intent.putExtra("courseCode", item.courseList.firstOrNull()?.courseCode)
                intent.putExtra("recordId", item.recordId)
                intent.putExtra("courseName", item.courseList.firstOrNull()?.courseName)
                intent.putExtra("trainBackground", item.trainBackground)
                intent.putExtra("trainBanner1", item.trainBanner1)
                intent.putExtra("grade", item.grade)
                intent.putExtra("categoryCode", item.categoryCode)
                startActivity(intent)
            }


        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_evaluation_course, container, false)
    }

    /**
     * Performs the same navigate-up as the system back callback.
     */
    override fun onLazyClick() {
        setOnLazyClickListener(tv_back) {
            if (it.id == R.id.tv_back) {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }


}
