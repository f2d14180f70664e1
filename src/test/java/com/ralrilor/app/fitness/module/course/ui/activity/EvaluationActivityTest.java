/*
 * Drives the body evaluation through the real screens under Robolectric, with the test server
 * answering the app's calls. The test signs in first, because the user's ids are read right after
 * sign-in and used later. Each of the four parts is answered with its last option, and the test
 * taps Next after each answer. Then it checks the grade, the stored history, the upload record and
 * the sync flag. The history page, the recommended list and the re-evaluation follow on the same
 * activity. Each of these returns to the result view before the next tap.
 */
package com.ralrilor.app.fitness.module.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.module.mine.ui.MineSteps;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 29, body evaluation: a new visitor signs in from the Mine tab, opens the evaluation there,
 * answers one question per body part (heart, abdomen, chest, legs) and sees the grade; the
 * evaluation is stored as the user's history and uploaded (/userdata/saveEvaluationData), then
 * marked synced; the history page shows its grades; the recommended trainings of /train/recommend
 * open CourseActivity; and a new evaluation starts from the result.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /**
     * Runs once for the class, before any screen is built, so the server is in place for the
     * sign-in and upload calls.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Advances the main looper's clock by 600 ms, running whatever is posted in that span; it is
     * used between taps on the same screen.
     */
    private static void pause() {
        // past the 500 ms in which the app ignores a second tap on a view
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void theAnswersGiveAGradeTheHistoryAndRecommendedCourses() throws Exception {
        MineFragment mine = MineSteps.signIn(MineSteps.mine(), "assessor@example.com");
        // The user id is later compared with the stored history's owner, and the open id keys the
        // server's upload records.
        String userId = UserConfig.getUserInfo().getUserID();
        String openId = UserConfig.getUserInfo().getOpenID();
        EvaluationActivity activity = MineSteps.open(mine, R.id.cl_evaluation, EvaluationActivity.class);
        FromStart.tap(activity, R.id.tv_start);

        // the last answer of each part (excellent, 100)
        List<String> titles = new ArrayList<>();
        // The count of four must match the parts of the evaluation: index 0 is checked as heart
        // and index 3 as legs below.
        for (int part = 0; part < 4; part++) {
            // Each part's answers are waited for afresh, since they appear only after the previous
            // Next.
            FromStart.waitFor("the answers of part " + part, () -> {
                RadioGroup group = activity.findViewById(R.id.rg_question);
                return group != null && group.getChildCount() > 0;
            });
            // The group is looked up again after the wait, because the lambda's own local is not
            // visible here.
            RadioGroup group = activity.findViewById(R.id.rg_question);
            titles.add(((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            ((RadioButton) group.getChildAt(group.getChildCount() - 1)).performClick();
            TextView next = activity.findViewById(R.id.tv_next);
            // The answer's click must have enabled Next; a failure here means the tap on the
            // option did not register.
            assertTrue(next.isEnabled());
            next.performClick();
            // Without this pause, the next part's first tap could fall inside the
            // ignored-second-tap window.
            pause();
        }
        assertEquals(activity.getString(R.string.heart_test_title), titles.get(0));
        assertEquals(activity.getString(R.string.legs_test_title), titles.get(3));

        // With the best answer in every part, the grade is expected to be excellent.
        FromStart.waitFor("the grade", () -> activity.findViewById(R.id.evaluation_state) != null
                && activity.getString(R.string.grade_excellent).contentEquals(((TextView) activity.findViewById(R.id.evaluation_state)).getText()));
        // Equality with 1, not "at least one", also catches a second upload of the same
        // evaluation.
        FromStart.waitFor("the uploaded evaluation", () -> TestServer.get().records(openId, "evaluation").size() == 1);
        List<EvaluationHistoryDao> stored = DatabaseHolder.boxStore.boxFor(EvaluationHistoryDao.class).getAll();
        assertEquals(1, stored.size());
        EvaluationHistoryDao history = stored.get(0);
        assertEquals(userId, history.getUserId());
        assertEquals(4, history.getEvaluationList().size());
        for (EvaluationEntity part : history.getEvaluationList()) {
            // Matches the taps above, which each checked the last answer of its part.
            assertTrue(part.getQuestions().get(part.getQuestions().size() - 1).isChecked());
        }
        // Reads the box again rather than reusing the history read above, since the sync flag is
        // set only after the upload returns.
        FromStart.waitFor("the evaluation marked as synced", () ->
                DatabaseHolder.boxStore.boxFor(EvaluationHistoryDao.class).getAll().get(0).isSync());

        // the history page
        FromStart.tap(activity, R.id.tv_history);
        FromStart.waitFor("the history's grades", () -> activity.findViewById(R.id.chart_recyclerView) != null
                && activity.findViewById(R.id.heart_state) != null
                && activity.getString(R.string.grade_excellent).contentEquals(((TextView) activity.findViewById(R.id.heart_state)).getText()));
        FromStart.tap(activity, R.id.tv_back);

        // the recommended trainings
        FromStart.waitFor("the result again", () -> activity.findViewById(R.id.re_evaluation) != null);
        // The same pause as between answers, so the tap on Next is not ignored right after
        // returning to the result.
        pause();
        FromStart.tap(activity, R.id.tv_next);
        // At least two children are needed, because the second one is tapped below.
        FromStart.waitFor("the recommended trainings", () -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() > 1;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        Intent course = FromStart.next();
        // Only the started Intent's target class is checked.
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        FromStart.tap(activity, R.id.tv_back);

        // a new evaluation
        FromStart.waitFor("the result again", () -> activity.findViewById(R.id.re_evaluation) != null);
        pause();
        FromStart.tap(activity, R.id.re_evaluation);
        EvaluationActivity again = FromStart.openNext(EvaluationActivity.class);
        // Starting a new evaluation finishes this screen; the new one gets the isNewAssess extra,
        // whose false default makes a missing extra fail.
        assertTrue(activity.isFinishing());
        assertTrue(again.getIntent().getBooleanExtra("isNewAssess", false));
        FromStart.waitFor("the new evaluation's start", () -> again.findViewById(R.id.tv_start) != null);
    }
}
