package com.ralrilor.app.fitness.module.exercise.ui;

import static com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 22: the last action of a new user's first workout stores the training (with each action
 * done) and opens the finish screen, which shows the result and takes weight and height for the
 * BMI, refusing a weight out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishWorkoutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theLastActionRecordsTheTrainingAndTheFinishScreenTakesTheBmi() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        ExerciseActivity workout = CourseSteps.startWorkout(CourseSteps.homeDay(main, 1));
        TrainingFinishActivity finish = CourseSteps.finishWorkout(workout);
        assertTrue(workout.isFinishing());

        FromStart.waitFor("the stored training", () -> records().stream().anyMatch(r -> r.getActionList().size() == 6));
        TrainCourseEntity record = records().stream().filter(r -> r.getActionList().size() == 6).findFirst().get();
        assertEquals("v1_16d6b83486a2c4bf_junior_male", record.getTrainCode());
        assertEquals(6, record.getActionCount());

        FromStart.waitFor("the result", () -> "Fat burn A".equals(text(finish, R.id.tv_course_name)));
        assertEquals("6", text(finish, R.id.tv_action_count));

        FromStart.tap(finish, R.id.iv_edit_bmi);
        Dialog bmi = ShadowDialog.getLatestDialog();
        ((EditText) bmi.findViewById(R.id.et_dialog_weight)).setText("400");
        ((EditText) bmi.findViewById(R.id.et_dialog_height)).setText("180");
        bmi.findViewById(R.id.tv_confirm).performClick();
        assertTrue("400 kg is refused", bmi.isShowing());
        ((EditText) bmi.findViewById(R.id.et_dialog_weight)).setText("70");
        bmi.findViewById(R.id.tv_confirm).performClick();
        assertFalse(bmi.isShowing());
        FromStart.waitFor("the weight on the user", () -> Math.abs(UserConfig.getUserInfo().getWeightAsKG() - 70f) < 0.01f);
        assertEquals(180f, UserConfig.getUserInfo().getHeightAsCM(), 0.01f);

        FromStart.tap(finish, R.id.tv_lb);
        assertEquals("154.3", text(finish, R.id.et_weight));
    }

    private static List<TrainCourseEntity> records() {
        List<TrainCourseEntity> all = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll();
        all.removeIf(e -> !"fat_burn_a_junior_male".equals(e.getCourseCode()));
        return all;
    }
}
