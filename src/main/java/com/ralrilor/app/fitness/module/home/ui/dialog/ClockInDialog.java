/*
 * Presents the result of a daily calorie clock-in as a dialog built from dialog_clock_in.
 * createDialog builds, shows and stores the MaterialDialog. initView then finds its views and
 * reads the arguments and the latest stored MarkEntity. From these it picks a calorie panel
 * (achieved result or progress ring) and a lower section (finished message, course card, step
 * estimate or authorization prompt). Reaching the target without a stored mark saves a new
 * MarkEntity. The lower-section methods set the continue button's tag, which onClick reads to
 * choose its action, and onDismiss reports result 1 whenever a mark exists.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import app.analytics.EventLogger;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;
import app.home.confetti.ConfettiShowRunnable;
import app.splash.animation.CoroutineUtils;
import app.store.query.MarkRepository;

import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import nl.dionsegijn.konfetti.KonfettiView;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.blankj.utilcode.util.SizeUtils;

public final class ClockInDialog extends BaseDialogFragment implements View.OnClickListener {
    public TextView actionView;
    public String backgroundUrl;
    public ImageView backgroundView;
    public LinearLayout courseCard;
    public String courseName;
    public TextView courseNameView;
    public TextView courseDescView;
    public TextView caloriesView;
    public TextView continueButton;
    /**
     * Workout figures shown on the course card. Both stay 0 when the arguments lack them.
     */
    public int actionCount;
    public int minutes;
    /**
     * Tags set on the continue button and compared in onClick. Only string equality between them
     * matters.
     */
    public final String dismissTag;
    public final String trainTag;
    public final String gfitTag;
    public FrameLayout currentTargetLayout;
    public TextView targetView;
    public KonfettiView konfettiView;
    public ImageView trophyView;
    public ConstraintLayout stepLayout;
    public TextView stepDescView;
    public TextView finishDescView;
    public TextView gradeView;
    public TextView timeView;
    /**
     * Set by createDialog and read by initView to reach the custom view.
     */
    public MaterialDialog dialog;
    public CircularProgressBar progressBar;
    /**
     * True when initView found a latest mark or saved a new one. onDismiss reports result 1 only
     * then.
     */
    public boolean hasMark;
    public ImageView closeButton;
    /**
     * Calories reached so far. initView compares this with targetValue to choose the achieved view
     * or the progress ring.
     */
    public float currentValue;
    public float targetValue;
    /**
     * Calories from the latest stored mark, left at 0 without one. showCaloriesResult displays the
     * larger of this and currentValue.
     */
    public float calories;
    /**
     * From the trainFinish argument. When a mark exists or the target is reached, it picks the
     * finished message over the course card. Below target, it picks the step estimate or
     * authorization prompt over the course card.
     */
    public boolean trainFinished;
    /**
     * Loaded in initView only when there are arguments, and read only for the weight estimate.
     */
    public UserInfo userInfo;

    public ClockInDialog() {
        this.dismissTag = "dismiss";
        this.trainTag = "train";
        this.gfitTag = "gfit";
        // 500 holds only when there are no arguments. With arguments, a missing targetValue key
        // reads as 0, so any non-negative current value counts as reaching the target.
        this.targetValue = 500f;
        this.courseName = "";
        this.backgroundUrl = "";
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        MaterialDialog materialDialog = this.dialog;
        View customView = null;
        if (materialDialog != null) {
            customView = DialogCustomViewExtKt.getCustomView(materialDialog);
        }
        // Every lookup gives null when the dialog has no custom view. Each later use is
        // null-checked, so those views are simply left unfilled.
        this.konfettiView = customView != null ? customView.findViewById(R.id.konfettiView) : null;
        this.closeButton = customView != null ? customView.findViewById(R.id.iv_close) : null;
        this.currentTargetLayout = customView != null ? customView.findViewById(R.id.fl_current_target) : null;
        this.progressBar = customView != null ? customView.findViewById(R.id.circularProgressBar) : null;
        this.trophyView = customView != null ? customView.findViewById(R.id.iv_trophy) : null;
        this.caloriesView = customView != null ? customView.findViewById(R.id.tv_calories) : null;
        this.targetView = customView != null ? customView.findViewById(R.id.tv_target) : null;
        this.finishDescView = customView != null ? customView.findViewById(R.id.tv_finish_desc) : null;
        this.courseCard = customView != null ? customView.findViewById(R.id.ll_course_card) : null;
        this.stepLayout = customView != null ? customView.findViewById(R.id.cl_gfit_step) : null;
        this.stepDescView = customView != null ? customView.findViewById(R.id.tv_step_desc) : null;
        this.courseNameView = customView != null ? customView.findViewById(R.id.tv_name) : null;
        this.actionView = customView != null ? customView.findViewById(R.id.tv_action) : null;
        this.timeView = customView != null ? customView.findViewById(R.id.tv_time) : null;
        this.gradeView = customView != null ? customView.findViewById(R.id.tv_grade) : null;
        this.backgroundView = customView != null ? customView.findViewById(R.id.iv_bg) : null;
        this.courseDescView = customView != null ? customView.findViewById(R.id.tv_course_desc) : null;
        final TextView textView = this.gradeView;
        if (textView != null) {
            // The grade line is always hidden.
            textView.setVisibility(View.GONE);
        }
        this.continueButton = customView != null ? customView.findViewById(R.id.tv_continue) : null;
        final ImageView imageView = this.closeButton;
        if (imageView != null) {
            // Close, continue and course card all route to onClick, which tells them apart by id.
            imageView.setOnClickListener(this);
        }
        final TextView textView2 = this.continueButton;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        final LinearLayout linearLayout = this.courseCard;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this);
        }
        // Without arguments every field keeps its default: current 0 against target 500 and no
        // mark. That leads to the progress ring, a fail event and the course card.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.userInfo = UserConfig.INSTANCE.getUserInfo();
            // Bundle.getFloat returns 0 for a missing key, the same value the int reads below pass
            // explicitly.
            this.currentValue = arguments.getFloat("currentValue");
            final String string = arguments.getString("courseName", "");
            Intrinsics.checkExpressionValueIsNotNull(string, "it.getString(\"courseName\", \"\")");
            this.courseName = string;
            final String string2 = arguments.getString("background", "");
            Intrinsics.checkExpressionValueIsNotNull(string2, "it.getString(\"background\", \"\")");
            this.backgroundUrl = string2;
            this.actionCount = arguments.getInt("actionCount", 0);
            this.minutes = arguments.getInt("minutes", 0);
            this.targetValue = arguments.getFloat("targetValue");
            this.trainFinished = arguments.getBoolean("trainFinish", false);
            // Any latest mark counts as already clocked in. Its calories feed showCaloriesResult,
            // and no new mark is saved further down.
            final MarkEntity latestMark = MarkRepository.INSTANCE.getLatestMark();
            final boolean hasMark = latestMark != null;
            this.hasMark = hasMark;
            if (hasMark) {
                if (latestMark != null) {
                    this.calories = latestMark.getCal();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        // E.g. target 500 and current 320 with no mark: the ring shows 320 of 500, and
        // push_goal_undone shows the remaining 180.
        if (this.hasMark || this.currentValue >= this.targetValue) {
            this.showCaloriesResult();
        } else {
            final CircularProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setProgressMax(this.targetValue);
            }
            final CircularProgressBar progressBar2 = this.progressBar;
            if (progressBar2 != null) {
                progressBar2.setProgress(this.currentValue);
            }
            final ImageView imageView2 = this.trophyView;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            final FrameLayout currentTargetLayout = this.currentTargetLayout;
            if (currentTargetLayout != null) {
                currentTargetLayout.setVisibility(View.VISIBLE);
            }
            final TextView targetView = this.targetView;
            if (targetView != null) {
                targetView.setText(this.getString(R.string.target_unfinish));
            }
            final TextView caloriesView = this.caloriesView;
            if (caloriesView != null) {
                caloriesView.setText(this.getString(R.string.push_goal_undone, CoroutineUtils.formatValue(this.targetValue - this.currentValue)));
            }
        }
        // An existing mark shows the finished or course section, logs success and returns before
        // the save below.
        if (this.hasMark) {
            if (this.trainFinished) {
                this.showFinishedState();
            } else {
                // Each literal event name equals its enum constant's name. The constants are only
                // null-checked here.
                LogEventConstant logEventConstant = LogEventConstant.home_clock_suc_course_show;
                Intrinsics.checkParameterIsNotNull(logEventConstant, "logEventConstant");
                final FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("home_clock_suc_course_show", null);
                }
                this.showTrainingState();
            }
            LogEventConstant logEventConstant2 = LogEventConstant.home_clock_success;
            Intrinsics.checkParameterIsNotNull(logEventConstant2, "logEventConstant");
            final FirebaseAnalytics firebaseAnalytics2 = EventLogger.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent("home_clock_success", null);
            }
            return;
        }
        // Reaching the target with no mark is the only path that saves a mark.
        if (this.currentValue >= this.targetValue) {
            if (this.trainFinished) {
                this.showFinishedState();
            } else {
                LogEventConstant logEventConstant = LogEventConstant.home_clock_suc_course_show;
                Intrinsics.checkParameterIsNotNull(logEventConstant, "logEventConstant");
                final FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("home_clock_suc_course_show", null);
                }
                this.showTrainingState();
            }
            LogEventConstant logEventConstant2 = LogEventConstant.home_clock_success;
            Intrinsics.checkParameterIsNotNull(logEventConstant2, "logEventConstant");
            final FirebaseAnalytics firebaseAnalytics2 = EventLogger.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                // Success is logged before the save, so it is sent even when the save is skipped.
                firebaseAnalytics2.logEvent("home_clock_success", null);
            }
            // Marks this dialog as clocked in, so onDismiss reports result 1 for the new mark.
            this.hasMark = true;
            final MarkEntity markEntity = new MarkEntity();
            // The mark records the target, the reached calories as its cal value, the time in
            // millis, and a yyyyMMdd day string taken from the same instant.
            markEntity.setTarget(this.targetValue);
            markEntity.setCal(this.currentValue);
            final long currentTimeMillis = System.currentTimeMillis();
            markEntity.setMarkTime(currentTimeMillis);
            final String markDate = TimeUtils.millis2String(currentTimeMillis, "yyyyMMdd");
            Intrinsics.checkExpressionValueIsNotNull((Object)markDate, "TimeUtils.millis2String(\u2026entTimeMillis,\"yyyyMMdd\")");
            markEntity.setMarkDate(markDate);
            final UserInfo userInfo = UserConfig.INSTANCE.getUserInfo();
            String userId;
            if (userInfo != null) {
                userId = userInfo.getUserID();
            }
            else {
                userId = null;
            }
            // A missing user or user ID is stored as an empty string rather than null.
            if (userId == null) {
                userId = "";
            }
            markEntity.setUserId(userId);
            Intrinsics.checkParameterIsNotNull(markEntity, "markEntity");
            final DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
            // When the box store has not been set, the mark is not saved, though hasMark is
            // already true.
            final BoxStore boxStore = DatabaseHolder.boxStore;
            if (boxStore != null) {
                final Box<MarkEntity> box = boxStore.boxFor(MarkEntity.class);
                if (box != null) {
                    box.put(markEntity);
                }
            }
        }
        else {
            // Below target with no mark: after a fail event, trainFinished and GFitHelper
            // authorization choose between the step estimate, the authorization prompt and the
            // course card.
            LogEventConstant logEventConstant3 = LogEventConstant.home_clock_fail;
            Intrinsics.checkParameterIsNotNull(logEventConstant3, "logEventConstant");
            final FirebaseAnalytics firebaseAnalytics3 = EventLogger.firebaseAnalytics;
            if (firebaseAnalytics3 != null) {
                firebaseAnalytics3.logEvent("home_clock_fail", null);
            }
            if (this.trainFinished) {
                if (GFitHelper.INSTANCE.isAuthorized()) {
                    // Positive here, because this branch runs only when currentValue is below
                    // targetValue.
                    final float remainingCalories = this.targetValue - this.currentValue;
                    final UserInfo userInfo2 = this.userInfo;
                    // Weight falls back to 70 when there is no user info. A stored 0 is replaced
                    // by gender below.
                    float weightAsKG;
                    if (userInfo2 != null) {
                        weightAsKG = userInfo2.getWeightAsKG();
                    }
                    else {
                        weightAsKG = 70.0f;
                    }
                    float weight;
                    // With weight 0, female maps to 70 and male or a missing gender maps to 65.
                    // Other strings keep the 0.
                    if (weightAsKG == 0.0f) {
                        final UserInfo userInfo3 = this.userInfo;
                        String gender;
                        if (userInfo3 != null) {
                            gender = userInfo3.getGender();
                        }
                        else {
                            gender = null;
                        }
                        if (gender == null) {
                            gender = "male";
                        }
                        switch (gender.hashCode()) {
                            default: {
                                weight = weightAsKG;
                                break;
                            }
                            case -1278174388: {
                                weight = weightAsKG;
                                if (gender.equals("female")) {
                                    weight = 70.0f;
                                    break;
                                }
                                break;
                            }
                            case 3343885: {
                                weight = weightAsKG;
                                if (gender.equals("male")) {
                                    weight = 65.0f;
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    else {
                        weight = weightAsKG;
                    }
                    // Estimated number of steps still needed to burn the remaining calories.
                    final int steps = (int)(remainingCalories / (0.8214 * weight) * 1000 * 2);
                    // E.g. 100 kcal remaining at 65 kg: 100 / (0.8214 × 65) ≈ 1.873, × 2000 ≈
                    // 3745.95, which is truncated to 3745 steps.
                    final TextView stepDescView = this.stepDescView;
                    if (stepDescView != null) {
                        // The count is inserted into more_step_finish_target as a plain integer
                        // string.
                        stepDescView.setText(this.getString(R.string.more_step_finish_target, String.valueOf(steps)));
                    }
                    final TextView finishDescView = this.finishDescView;
                    if (finishDescView != null) {
                        // Invisible, not gone, so the text still takes its space in the layout.
                        finishDescView.setVisibility(View.INVISIBLE);
                    }
                    final LinearLayout courseCard = this.courseCard;
                    if (courseCard != null) {
                        courseCard.setVisibility(View.GONE);
                    }
                    final ConstraintLayout stepLayout = this.stepLayout;
                    if (stepLayout != null) {
                        stepLayout.setVisibility(View.VISIBLE);
                    }
                    final TextView continueButton = this.continueButton;
                    if (continueButton != null) {
                        continueButton.setText(this.getString(R.string.keep_walking));
                    }
                    final TextView continueButton2 = this.continueButton;
                    if (continueButton2 != null) {
                        // dismissTag matches neither trainTag nor gfitTag, so a continue tap only
                        // reaches dismiss() in onClick.
                        continueButton2.setTag(this.dismissTag);
                    }
                }
                else {
                    // Not authorized: logs the prompt event, shows connect_fit_finish_target and
                    // tags continue with gfitTag, so a tap reports result 0 before dismissing.
                    LogEventConstant logEventConstant4 = LogEventConstant.home_clock_fit_show;
                    Intrinsics.checkParameterIsNotNull(logEventConstant4, "logEventConstant");
                    final FirebaseAnalytics firebaseAnalytics4 = EventLogger.firebaseAnalytics;
                    if (firebaseAnalytics4 != null) {
                        firebaseAnalytics4.logEvent("home_clock_fit_show", null);
                    }
                    final TextView finishDescView2 = this.finishDescView;
                    if (finishDescView2 != null) {
                        finishDescView2.setVisibility(View.VISIBLE);
                    }
                    final TextView finishDescView3 = this.finishDescView;
                    if (finishDescView3 != null) {
                        finishDescView3.setText(this.getString(R.string.connect_fit_finish_target));
                    }
                    final LinearLayout courseCard2 = this.courseCard;
                    if (courseCard2 != null) {
                        courseCard2.setVisibility(View.GONE);
                    }
                    final ConstraintLayout stepLayout2 = this.stepLayout;
                    if (stepLayout2 != null) {
                        // INVISIBLE keeps the step area's space, as the training and finished
                        // states also do.
                        stepLayout2.setVisibility(View.INVISIBLE);
                    }
                    final TextView continueButton3 = this.continueButton;
                    if (continueButton3 != null) {
                        continueButton3.setText(this.getString(R.string.mine_google_fit));
                    }
                    final TextView continueButton4 = this.continueButton;
                    if (continueButton4 != null) {
                        continueButton4.setTag(this.gfitTag);
                    }
                }
            }
            else {
                // Training not finished: the course card offers a workout instead of the target
                // message.
                this.showTrainingState();
            }
        }
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public Dialog createDialog() {
        final Context requireContext = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // Uses the library's default dialog behavior, so unlike the authorization dialog this one
        // is not a bottom sheet.
        final DialogBehavior transparentDialogBehavior = MaterialDialog.getDEFAULT_BEHAVIOR();
        final MaterialDialog materialDialog = new MaterialDialog(requireContext, transparentDialogBehavior);
        // Inflates dialog_clock_in as the custom view that initView reads back. The dialog is
        // shown and stored in dialog before returning.
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_clock_in), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        LifecycleExtKt.lifecycleOwner(materialDialog, this.getActivity());
        materialDialog.show();
        this.dialog = materialDialog;
        if (materialDialog != null) {
            return (Dialog)materialDialog;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // iv_close goes straight to dismiss(). A course card tap calls the dismiss listener
        // and returns without it. A continue tap with trainTag calls the listener and then
        // dismiss(). Any other id returns.
        switch (view.getId()) {
            case R.id.iv_close: {
                break;
            }
            default: {
                switch (view.getId()) {
                    case R.id.ll_course_card: {
                        // The dismiss listener is called with the current dialog, but the return
                        // keeps the dialog itself open.
                        final DialogInterface.OnDismissListener s_2 = this.onDismissListener;
                        if (s_2 != null) {
                            s_2.onDismiss(this.getDialog());
                        }
                        return;
                    }
                    case R.id.tv_continue: {
                        final TextView continueButton = this.continueButton;
                        // areEqual accepts a null button or tag, which then matches neither tag.
                        if (Intrinsics.areEqual((Object)(continueButton != null ? continueButton.getTag() : null), (Object)this.trainTag)) {
                            final DialogInterface.OnDismissListener s_3 = this.onDismissListener;
                            if (s_3 != null) {
                                s_3.onDismiss(this.getDialog());
                                break;
                            }
                            break;
                        }
                        else {
                            // gfitTag logs the click event, reports result 0 and then dismisses.
                            // dismissTag or any other tag skips both and just dismisses.
                            final TextView continueButton2 = this.continueButton;
                            if (Intrinsics.areEqual((Object)(continueButton2 != null ? continueButton2.getTag() : null), (Object)this.gfitTag)) {
                                final LogEventConstant logEventConstant = LogEventConstant.home_clock_fit_click;
                                Intrinsics.checkParameterIsNotNull(logEventConstant, "logEventConstant");
                                logEventConstant.name();
                                final FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                                if (firebaseAnalytics != null) {
                                    final String eventName = logEventConstant.name();
                                    firebaseAnalytics.logEvent(eventName, null);
                                }
                                final BaseDialogFragment.OnResultListener resultListener = super.resultListener;
                                if (resultListener != null) {
                                    resultListener.onResult(0, "");
                                    break;
                                }
                                break;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    default: {
                        return;
                    }
                }
                // Reached after the inner switch breaks, so the dismissal below runs.
                break;
            }
        }
        this.dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Result 1 covers both a mark found in initView and one saved there. The authorization
        // prompt appears only without a mark, so its result 0 is never followed by a 1.
        if (this.hasMark) {
            final BaseDialogFragment.OnResultListener resultListener = super.resultListener;
            if (resultListener != null) {
                resultListener.onResult(1, "");
            }
        }
    }

    /**
     * Switches the lower section to the course card. Continue gets trainTag, and the card shows
     * the course name, action count, minutes, an estimated calorie burn and the background image.
     */
    public final void showTrainingState() {
        final TextView continueButton = this.continueButton;
        if (continueButton != null) {
            continueButton.setTag(this.trainTag);
        }
        final TextView finishDescView = this.finishDescView;
        if (finishDescView != null) {
            finishDescView.setVisibility(View.INVISIBLE);
        }
        final LinearLayout courseCard = this.courseCard;
        if (courseCard != null) {
            courseCard.setVisibility(View.VISIBLE);
        }
        final ConstraintLayout stepLayout = this.stepLayout;
        if (stepLayout != null) {
            stepLayout.setVisibility(View.INVISIBLE);
        }
        final TextView continueButton2 = this.continueButton;
        if (continueButton2 != null) {
            continueButton2.setText(this.getString(R.string.action_continue));
        }
        final TextView continueButton3 = this.continueButton;
        if (continueButton3 != null) {
            continueButton3.setTag(this.trainTag);
        }
        final TextView courseNameView = this.courseNameView;
        if (courseNameView != null) {
            courseNameView.setText(this.courseName);
        }
        final TextView actionView = this.actionView;
        if (actionView != null) {
            final StringBuilder sb = new StringBuilder();
            // E.g. actionCount 12 gives "12" directly followed by train_action, while the time
            // line reads "15 " plus unit_minute, with a space.
            sb.append(this.actionCount);
            sb.append(this.getString(R.string.train_action));
            actionView.setText(sb.toString());
        }
        final TextView timeView = this.timeView;
        if (timeView != null) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(this.minutes);
            sb2.append(' ');
            sb2.append(this.getString(R.string.unit_minute));
            timeView.setText(sb2.toString());
        }
        final TextView courseDescView = this.courseDescView;
        if (courseDescView != null) {
            // calcCalories receives minutes × 60, e.g. 15 minutes gives 900. The minutes and the
            // formatted result fill train_more_consume.
            courseDescView.setText(this.getString(R.string.train_more_consume, String.valueOf(this.minutes), CoroutineUtils.formatValue(UserConfig.INSTANCE.calcCalories(this.minutes * 60))));
        }
        // The loader comes from the app component reached through this fragment's context.
        final ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this.getContext()).imageLoader();
        final Context context = this.getContext();
        final ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
        builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
        builder.url = this.backgroundUrl;
        builder.imageView = this.backgroundView;
        imageLoader.loadImage(context, builder.build());
    }

    /**
     * Shows the trophy instead of the progress ring, with the larger of the stored mark's calories
     * and currentValue. E.g. mark 520 and current 480 show 520, and a tie shows currentValue.
     */
    public final void showCaloriesResult() {
        final ImageView trophyView = this.trophyView;
        if (trophyView != null) {
            trophyView.setVisibility(View.VISIBLE);
        }
        final FrameLayout currentTargetLayout = this.currentTargetLayout;
        if (currentTargetLayout != null) {
            currentTargetLayout.setVisibility(View.GONE);
        }
        final TextView targetView = this.targetView;
        if (targetView != null) {
            targetView.setText(this.getString(R.string.target_finish));
        }
        if (this.calories > this.currentValue) {
            final TextView caloriesView = this.caloriesView;
            // A missing calories view ends the method early, after the trophy and heading are
            // already set.
            if (caloriesView == null) {
                return;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(CoroutineUtils.formatValue(this.calories));
            // Both branches join the value and the unit with a space.
            sb.append(" ");
            sb.append(this.getString(R.string.unit_calories));
            caloriesView.setText(sb.toString());
        }
        else {
            final TextView caloriesView2 = this.caloriesView;
            if (caloriesView2 == null) {
                return;
            }
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(CoroutineUtils.formatValue(this.currentValue));
            sb2.append(" ");
            sb2.append(this.getString(R.string.unit_calories));
            caloriesView2.setText(sb2.toString());
        }
    }

    /**
     * Shows target_has_finish, tags continue with dismissTag, labels it reset_la, and hides the
     * course card and step area. The confetti runnable is posted to the konfetti view so it runs
     * later rather than inside initView.
     */
    public final void showFinishedState() {
        final TextView continueButton = this.continueButton;
        if (continueButton != null) {
            continueButton.setTag(this.dismissTag);
        }
        final TextView finishDescView = this.finishDescView;
        if (finishDescView != null) {
            finishDescView.setVisibility(View.VISIBLE);
        }
        final TextView finishDescView2 = this.finishDescView;
        if (finishDescView2 != null) {
            finishDescView2.setText(this.getString(R.string.target_has_finish));
        }
        final TextView continueButton2 = this.continueButton;
        if (continueButton2 != null) {
            continueButton2.setText(this.getString(R.string.reset_la));
        }
        final LinearLayout courseCard = this.courseCard;
        if (courseCard != null) {
            courseCard.setVisibility(View.GONE);
        }
        final ConstraintLayout stepLayout = this.stepLayout;
        if (stepLayout != null) {
            stepLayout.setVisibility(View.INVISIBLE);
        }
        final KonfettiView konfettiView = this.konfettiView;
        if (konfettiView != null) {
            konfettiView.post(new ConfettiShowRunnable(konfettiView, this));
        }
    }
}
