/*
 * Shows the reminders held by the activity-scoped RemindModel in a list and sends taps on to the
 * remind editor through the navigation graph. initData sets up the RecyclerView, the row and
 * switch listeners and the LiveData observer, and only then asks the model to load from its DAO.
 * Each LiveData update replaces the adapter's whole list and shows or hides the empty hint.
 * onLazyClick binds the header's back and add buttons separately.
 */
package com.ralrilor.app.fitness.module.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remind.adapter.RemindListAdapter
import app.remind.nav.ActionRemindListToEdit
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClick
import com.ralrilor.app.fitness.module.mine.vm.RemindModel

/**
 * Start of the remind graph: the current user's workout reminders. A row opens the editor for that
 * reminder (isAdd false, item its position in RemindModel's list, which the editor reads from the
 * same activity-wide model), iv_add opens it for a new one, and a row's switch turns the reminder on
 * or off and stores it.
 */
class RemindListFragment : BaseFragment() {

    private var remindModel: RemindModel? = null
    private val adapter = RemindListAdapter(R.layout.item_remind_list)

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_remind_list, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        // Scoped to the activity, not the fragment, so the same model and list survive the trip to
        // the editor and back.
        val model = ViewModelProvider(requireActivity())[RemindModel::class.java]
        remindModel = model
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RemindListFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position -> openEditor(false, position) }
        // The child listener below fires only for views registered here, so the row switch must be
        // added first.
        adapter.addChildClickViewIds(R.id.switchCompat)
        adapter.setOnItemChildClickListener { _, _, position ->
            val remind = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            remind.remind = !remind.remind
            // Only switching on sets a new startTime; switching off keeps the old one.
            if (remind.remind) {
                remind.startTime = model.computeNextRemindTime(remind)
            }
            model.addRemindList(remind)
        }
        model.remindList.observe(viewLifecycleOwner) { list ->
            adapter.setList(list)
            // The hint shows for a null list as well as an empty one.
            requireView().findViewById<View>(R.id.tv_hint).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Called after observe, so the loaded list arrives through the observer above.
        model.getRemindListFromDao()
    }

    override fun onLazyClick() {
        setOnLazyClick(requireView().findViewById(R.id.tv_back), requireView().findViewById(R.id.iv_add)) { view ->
            when (view.id) {
                R.id.tv_back -> activity?.finish()
                // The action always carries both values, so position 0 goes along with isAdd true.
                R.id.iv_add -> openEditor(true, 0)
            }
        }
    }

    private fun openEditor(isAdd: Boolean, item: Int) {
        val directions = ActionRemindListToEdit()
        // Both keys are set before navigate, so the editor always receives isAdd and item.
        directions.values["isAdd"] = isAdd
        directions.values["item"] = item
        NavHostFragment.findNavController(this).navigate(directions)
    }
}
