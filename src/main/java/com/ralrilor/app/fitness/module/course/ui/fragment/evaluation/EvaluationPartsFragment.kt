/*
 * Shows one page of a multi-step questionnaire, chosen by the navigation argument item as an index
 * into the question list held by the hosting EvaluationActivity's view model. initData observes
 * that list and fills the title, question text, app bar background and next button, then adds one
 * radio button per answer. Choosing an answer enables the next button. A click on it is routed by
 * the button's tag: "next" opens this same fragment with the following index, and "commit" opens
 * the result page.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment.evaluation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.nox.fitness.weight.loss.workout.R
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.app.fitness.arms.base.BaseFragment
import app.course.navigation.evaluation.EvaluationPartsFragmentArgs
import app.course.navigation.evaluation.QuestionCheckListener
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity
import com.blankj.utilcode.util.SizeUtils
import kotlin.LazyThreadSafetyMode

@SuppressLint("NonConstantResourceId")
class EvaluationPartsFragment : BaseFragment() {

    /**
     * args.item is the zero-based page index into questionData, and a later page receives it as
     * item + 1.
     */
    private val args by navArgs<EvaluationPartsFragmentArgs>()


    //点击状态的背景
    private val drawableCheck by lazy(LazyThreadSafetyMode.NONE) {
        // Built once on first use: a 24dp-rounded shape with solid colour, applied to the next
        // button after an answer is picked.
        DrawableCreator.Builder().setCornersRadius(SizeUtils.dp2px(24f).toFloat())
            .setSolidColor(resources.getColor(R.color.FF5D4B))
            .build()
    }

    init {
        object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {

                findNavController().navigateUp()
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

       // Any checked change, whichever answer is picked, enables the next button and swaps its
       // background; nothing here disables it again.
       requireView().findViewById<RadioGroup>(R.id.rg_question).setOnCheckedChangeListener{_,checkId->


               requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
           requireView().findViewById<TextView>(R.id.tv_next).background = drawableCheck

       }


        val mActivity = activity
        // The host must be an EvaluationActivity, or this cast throws; a null viewModel just skips
        // observing.
        mActivity?.let {
            (mActivity as EvaluationActivity).viewModel?.questionData?.observe(viewLifecycleOwner){
                 // If the list is empty or item is past its end (for example, item 3 with three
                 // entries), the views are left unfilled and the button keeps no tag.
                 if (it.isNullOrEmpty())return@observe
                if (args.item >= it.size){
                    return@observe
                }
                val evaluationEntity = it[args.item]
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(evaluationEntity.pageTitle)
                requireView().findViewById<TextView>(R.id.tv_question).text = getString(evaluationEntity.questionTitle)
                requireView().findViewById<AppBarLayout>(R.id.appbar).background = resources.getDrawable(evaluationEntity.pageBg)
                // The last step shows the commit text and tag. Step 2 of 3 instead formats
                // start_next_step with 2 and 3 and tags "next".
                if (evaluationEntity.currentStep == evaluationEntity.totalStep){
                    requireView().findViewById<TextView>(R.id.tv_next).text = getString(R.string.evaluation_commit)
                    requireView().findViewById<TextView>(R.id.tv_next).tag = "commit"
                }else{
                    requireView().findViewById<TextView>(R.id.tv_next).text = getString(R.string.start_next_step,evaluationEntity.currentStep,evaluationEntity.totalStep)
                    requireView().findViewById<TextView>(R.id.tv_next).tag = "next"
                }

                //遍历添加按钮
                val questions = evaluationEntity.questions
                questions.forEach { it2 ->
                  val radioButton =   View.inflate(context, R.layout.item_question_radio,null) as RadioButton
                    // Each button gets a listener bound to its own answer object.
                    radioButton.setOnCheckedChangeListener(QuestionCheckListener(it2))
                    val lp = MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    lp.bottomMargin = SizeUtils.dp2px(20f)
                    radioButton.layoutParams = lp
                    radioButton.text = it2.desc
                    // The ids are the answer positions 0 to n-1, so distinct ids let the
                    // RadioGroup keep only one answer checked.
                    radioButton.id = questions.indexOf(it2)
                    // Restores an answer's stored checked state, for example when returning to a
                    // page already answered.
                    radioButton.isChecked = it2.isChecked
                    requireView().findViewById<RadioGroup>(R.id.rg_question).addView(radioButton)

                }


            }
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

     // Inflated without attaching, because the fragment host adds the returned root itself.
     return inflater.inflate(R.layout.fragment_body_parts,container,false)

    }

    override fun onLazyClick() {

        // One click handler serves both views and dispatches on the clicked view's id.
        CoroutineUtils.setOnLazyClickListener(arrayOf<View>(requireView().findViewById<TextView>(R.id.tv_next),requireView().findViewById<Toolbar>(R.id.toolbar))){
            when(it.id) {
                R.id.toolbar -> {
                    findNavController().navigateUp()
                }
                R.id.tv_next -> {
                   val tag = requireView().findViewById<TextView>(R.id.tv_next)
                    // The tag is set only by the observer, so before data arrives it is null and a
                    // click does nothing.
                    if (tag.getTag() == "next"){

                       val navController = findNavController()
                       // only navigate when the current destination still owns this action
                       if (navController.currentDestination?.getAction(R.id.action_bodyPartsFragment_self) != null) {
                           // The "item" key feeds navArgs on the new instance, so page 0 opens
                           // page 1.
                           navController.navigate(R.id.action_bodyPartsFragment_self, bundleOf("item" to args.item+1), null)
                       }
                    }else if (requireView().findViewById<TextView>(R.id.tv_next).getTag() == "commit"){
                        //跳转报告页
                        val navOptions = getNavOptions(false, -1, false)
                        val navController = findNavController()
                        // The same ownership check as for the next step stops a repeated tap from
                        // navigating after the destination has already changed.
                        if (navController.currentDestination?.getAction(R.id.action_evaluationPartsFragment_to_evaluationResultFragment) != null) {
                            navController.navigate(R.id.action_evaluationPartsFragment_to_evaluationResultFragment, Bundle(), navOptions)
                        }
                    }


                }

            }


        }

    }
}
