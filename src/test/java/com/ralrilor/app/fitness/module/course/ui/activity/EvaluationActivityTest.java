package com.ralrilor.app.fitness.module.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 29, body evaluation: a user without history opens the evaluation (the Mine entry starts it
 * with a plain Intent; that screen is not in this branch's build yet), answers one question per
 * body part and sees the grade; the evaluation is stored as the user's history, unsynced for a
 * visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the part's answers, which are built off the main thread. */
    private static RadioGroup answers(EvaluationActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            RadioGroup group = activity.findViewById(R.id.rg_question);
            if (group != null && group.getChildCount() > 0) {
                return group;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answers shown");
    }

    @Test
    public void answeringEveryPartShowsTheGradeAndStoresTheEvaluation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUserID("evaluation-visitor");
        user.weightAsKG = 70f;
        user.heightAsCM = 175f;
        UserConfig.userInfo = user;

        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, new Intent(app, EvaluationActivity.class)).setup().get();
        idle();
        activity.findViewById(R.id.tv_start).performClick();

        // heart, abdomen, chest, legs: the last answer of each (excellent, 100)
        List<String> titles = new ArrayList<>();
        for (int part = 0; part < 4; part++) {
            RadioGroup group = answers(activity);
            titles.add(((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            ((RadioButton) group.getChildAt(group.getChildCount() - 1)).performClick();
            TextView next = activity.findViewById(R.id.tv_next);
            assertTrue(next.isEnabled());
            next.performClick();
            idle();
        }
        assertEquals(activity.getString(R.string.heart_test_title), titles.get(0));
        assertEquals(activity.getString(R.string.legs_test_title), titles.get(3));

        TextView state = activity.findViewById(R.id.evaluation_state);
        assertNotNull("the result is not shown", state);
        assertEquals(activity.getString(R.string.grade_excellent), state.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_history).getVisibility());

        List<EvaluationHistoryDao> stored = DatabaseHolder.boxStore.boxFor(EvaluationHistoryDao.class).getAll();
        assertEquals(1, stored.size());
        EvaluationHistoryDao history = stored.get(0);
        assertEquals("evaluation-visitor", history.getUserId());
        assertFalse(history.isSync());
        assertEquals(4, history.getEvaluationList().size());
        for (EvaluationEntity part : history.getEvaluationList()) {
            assertTrue(part.getQuestions().get(part.getQuestions().size() - 1).isChecked());
        }
    }
}
