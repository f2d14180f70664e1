/*
 * Runs a signed-in user's first workout through CourseSteps, from Home's day 1 to the finish
 * screen, and checks three stores in turn: the TrainCourseEntity written when the last action
 * ends, the user's weight and height plus the single WeightInfo row set from the BMI dialog and
 * weight field, and the TestServer records filled once the main screen shows again. records() and
 * today() read the box store fresh on each call, so they serve inside waitFor lambdas to poll for
 * writes the app makes on its own schedule. Server records are looked up by the openid read before
 * the workout.
 */
package com.ralrilor.app.fitness.module.exercise.ui;

import static com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.history.widget.BMIView;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 22: the last action of a signed-in user's first workout stores the training (with each action
 * done, its time and calories) and opens the finish screen, which shows the result and takes weight
 * and height for the BMI, refusing a weight out of range, and a weight typed in kg or lb as today's
 * weight with its BMI; back on the main screen the training is
 * uploaded (/userdata/saveData) and marked synced.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishWorkoutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theLastActionRecordsTheTrainingTheFinishScreenTakesTheBmiAndMainUploadsIt() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        String openid = UserRepository.getCurrentUser().getOpenID();
        CourseActivity course = CourseSteps.homeDay(main, 1);
        CourseSteps.cover(main);
        ExerciseActivity workout = CourseSteps.startWorkout(course);
        // the first action's timer runs for 3 s of the user's time (the record takes it from the wall clock)
        FromStart.waitFor("the timer to run", () -> "start".equals(workout.findViewById(R.id.iv_action_state).getTag()));
        // A real sleep, because the record's time comes from the wall clock; 3 s puts it inside
        // the 2 to 30 range asserted below.
        Thread.sleep(3000);
        TrainingFinishActivity finish = CourseSteps.finishWorkout(workout);
        assertTrue(workout.isFinishing());

        // Six actions single out the finished workout's record among any others of the same
        // course, and polling waits for it to be stored.
        FromStart.waitFor("the stored training", () -> records().stream().anyMatch(r -> r.getActionList().size() == 6));
        TrainCourseEntity record = records().stream().filter(r -> r.getActionList().size() == 6).findFirst().get();
        assertEquals("v1_16d6b83486a2c4bf_junior_male", record.getTrainCode());
        assertEquals(6, record.getActionCount());
        assertTrue("time " + record.getTime(), record.getTime() >= 2 && record.getTime() <= 30);
        assertTrue("calories " + record.getCalories(), record.getCalories() > 0f);

        FromStart.waitFor("the result", () -> "Fat burn A".equals(text(finish, R.id.tv_course_name)));
        assertEquals("6", text(finish, R.id.tv_action_count));

        FromStart.tap(finish, R.id.iv_edit_bmi);
        Dialog bmi = ShadowDialog.getLatestDialog();
        ((EditText) bmi.findViewById(R.id.et_dialog_weight)).setText("400");
        ((EditText) bmi.findViewById(R.id.et_dialog_height)).setText("180");
        bmi.findViewById(R.id.tv_confirm).performClick();
        // 400 kg over 180 cm is out of range, so confirming leaves the dialog open; 70 below is
        // accepted and closes it.
        assertTrue("400 kg is refused", bmi.isShowing());
        ((EditText) bmi.findViewById(R.id.et_dialog_weight)).setText("70");
        bmi.findViewById(R.id.tv_confirm).performClick();
        assertFalse(bmi.isShowing());
        // The accepted weight and height are stored on the user in kg and cm.
        FromStart.waitFor("the weight on the user", () -> Math.abs(UserConfig.getUserInfo().getWeightAsKG() - 70f) < 0.01f);
        assertEquals(180f, UserConfig.getUserInfo().getHeightAsCM(), 0.01f);

        // a weight typed into the field is today's weight, in the unit selected, and the BMI over 180 cm
        EditText typed = finish.findViewById(R.id.et_weight);
        // 81.5 kg over 1.8 m gives a BMI of 81.5 / 3.24, about 25.2.
        typed.setText("81.5");
        assertEquals(81.5f, today().getWeightAsKG(), 0.05f);
        assertEquals(81.5f / 1.8f / 1.8f, ((BMIView) finish.findViewById(R.id.bmi_view)).bmi, 0.05f);
        FromStart.tap(finish, R.id.tv_lb);
        // Switching to lb converts the field: 81.5 kg is about 179.7 lb, shown with one decimal.
        assertEquals("179.7", text(finish, R.id.et_weight));
        typed.setText("176");
        // 176 lb is about 79.8 kg, so the BMI is 79.8 / 3.24, about 24.6, and the same row holds
        // both units.
        assertEquals(79.8f, today().getWeightAsKG(), 0.05f);
        assertEquals(176f, today().getWeightAsLB(), 0.05f);
        assertEquals(79.8f / 1.8f / 1.8f, ((BMIView) finish.findViewById(R.id.bmi_view)).bmi, 0.05f);

        // in lb, the user's unit now, 176 lb and 67 in are one weight: 79.8 kg
        int weightsBefore = TestServer.get().records(openid, "weight").size();
        FromStart.tap(finish, R.id.iv_edit_bmi);
        Dialog inLb = ShadowDialog.getLatestDialog();
        ((EditText) inLb.findViewById(R.id.et_dialog_weight)).setText("176");
        // The height unit is switched before typing 67, so the height is read in inches.
        inLb.findViewById(R.id.tv_height_unit).performClick();
        ((EditText) inLb.findViewById(R.id.et_dialog_height)).setText("67");
        inLb.findViewById(R.id.tv_confirm).performClick();

        FromStart.tap(finish, R.id.tv_done);
        FromStart.tap(course, R.id.toolbar_title);
        CourseSteps.uncover(main);
        // The upload runs only once the main screen is shown again, so the test uncovers main and
        // then polls for the train record.
        FromStart.waitFor("the upload", () -> !TestServer.get().records(openid, "train").isEmpty());
        JsonObject sent = TestServer.get().records(openid, "train").get(0);
        assertEquals("fat_burn_a_junior_male", sent.get("courseCode").getAsString());
        assertEquals(6, sent.getAsJsonArray("actionList").size());
        assertEquals(record.getTime(), sent.get("time").getAsInt());
        // The stored training counts as synced when its syncId equals the one the server got.
        FromStart.waitFor("the training marked synced", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class)
                .get(record.getId()).getSyncId() == sent.get("syncId").getAsLong());
        FromStart.waitFor("the weight synced", () -> DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().stream().allMatch(w -> w.getSyncId() > 0));
        List<JsonObject> weights = TestServer.get().records(openid, "weight");
        assertTrue(weights.size() > weightsBefore);
        // Each weight sent after the count holds 79.8 kg, the value of both the typed field and
        // the lb dialog.
        for (JsonObject weight : weights.subList(weightsBefore, weights.size())) assertEquals(79.8f, weight.get("weight").getAsFloat(), 0.05f);
        assertEquals(79.8f, today().getWeightAsKG(), 0.05f);
    }

    private static WeightInfo today() {
        List<WeightInfo> stored = DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll();
        // Asserts a single WeightInfo, so each new weight entered on this day updates that row
        // instead of adding one.
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    private static List<TrainCourseEntity> records() {
        List<TrainCourseEntity> all = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll();
        // Drops records of other courses, leaving only this workout's course.
        all.removeIf(e -> !"fat_burn_a_junior_male".equals(e.getCourseCode()));
        return all;
    }
}
