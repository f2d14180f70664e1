/*
 * Drives a signed-in main screen through HomeSteps and checks the device's ObjectBox boxes against
 * the records TestServer keeps under the user's openid. A custom target of 1 is set first, so the
 * whole course reaches it. The workout and the finish screen's weight are then read from their
 * boxes with syncId 0, and the return to the main screen through backToMain starts both uploads.
 * Each upload and each syncId write is polled with FromStart.waitFor, because they land after the
 * steps that cause them. The clock-in mark needs its own pause and resume, since it is stored only
 * after that first return.
 */
package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.ui.dialog.ClockInDialog;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 44: a signed-in user's workout and the weight typed on its finish screen are stored on the
 * device unsynced; when the main screen comes back to the front it uploads both
 * (/userdata/saveData, /userdata/saveWeightData) and marks them synced with the server's ids. The
 * day's clock-in, stored when the target is reached, is uploaded (/userdata/saveClockInData) and
 * marked synced on the next return to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUploadTest {

    /**
     * TestServer.get() is called once before any test, so the shared server exists before the
     * app's first request.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theMainScreenUploadsTheUnsyncedWorkoutWeightAndClockIn() throws Exception {
        // Unlike the visitor in the other tests, a signed-in user has an openid under which the
        // server files the uploaded records.
        FragmentActivity main = FromStart.signedInMain();
        HomeFragment home = HomeSteps.loaded(FromStart.tab(main, 0, HomeFragment.class));
        // The server's records are looked up by this openid, so it is read before anything is
        // uploaded.
        String openid = UserRepository.getCurrentUser().getOpenID();
        // A 1 kcal target is reached by the whole course, which the clock-in step at the end
        // relies on.
        HomeSteps.customTarget(home, "1");

        // today's course done to the end, then the weight typed on the finish screen
        TrainingFinishActivity finish = HomeSteps.wholeCourse(home);
        ((EditText) finish.findViewById(R.id.et_weight)).setText("72");
        FromStart.waitFor("the stored weight", () -> DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().size() == 1);
        // A syncId of 0 is the unsynced state; the upload later replaces it with the server's id.
        assertEquals(0L, DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().get(0).getSyncId());
        FromStart.waitFor("the stored workout", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().size() == 1);
        // Finishing the finish screen and the course page and resuming the main screen is the
        // return that starts the uploads.
        HomeSteps.backToMain(home, finish);

        // The record is read before the upload so that its id can be used to fetch it again once
        // the syncId is written.
        TrainCourseEntity record = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().get(0);
        FromStart.waitFor("the workout upload", () -> !TestServer.get().records(openid, "train").isEmpty());
        List<JsonObject> trains = TestServer.get().records(openid, "train");
        assertEquals(1, trains.size());
        assertEquals(record.getCourseCode(), trains.get(0).get("courseCode").getAsString());
        assertEquals(record.getDate(), trains.get(0).get("date").getAsLong());
        // The box is queried afresh by id on each poll; the record object read above keeps its old
        // syncId.
        FromStart.waitFor("the workout marked synced", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).get(record.getId()).getSyncId()
                == trains.get(0).get("syncId").getAsLong());
        assertTrue(TestServer.get().log.contains("POST api.example/userdata/saveData"));

        FromStart.waitFor("the weight upload", () -> !TestServer.get().records(openid, "weight").isEmpty());
        List<JsonObject> weights = TestServer.get().records(openid, "weight");
        assertEquals(1, weights.size());
        WeightInfo weight = DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().get(0);
        // The server's weight is compared with the stored entry in kilograms, within 0.01.
        assertEquals(weight.getWeightAsKG(), weights.get(0).get("weight").getAsFloat(), 0.01f);
        FromStart.waitFor("the weight marked synced", () -> DatabaseHolder.boxStore.boxFor(WeightInfo.class).get(weight.getId()).getSyncId()
                == weights.get(0).get("syncId").getAsLong());

        // the target reached: the day is marked, then uploaded when the main screen comes back
        TextView clockIn = home.requireView().findViewById(R.id.tv_clock_in);
        // The tag turns to "clock" only once Home sees the target reached; a tap before that would
        // open today's course instead.
        FromStart.waitFor("the mark button", () -> "clock".equals(clockIn.getTag()));
        HomeSteps.click(clockIn);
        // The box check below waits on the clock-in dialog, which marks the day.
        HomeSteps.dialog(home, ClockInDialog.class);
        FromStart.waitFor("the stored mark", () -> DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().size() == 1);
        MarkEntity mark = DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().get(0);
        // The mark is unsynced because the uploads ran at the earlier return, before it existed.
        assertEquals(0L, mark.getSyncId());
        // Pausing first makes the resume a real return to the front, which is what starts the next
        // upload.
        HomeSteps.pause(main);
        HomeSteps.resume(main);
        FromStart.waitFor("the clock-in upload", () -> !TestServer.get().records(openid, "mark").isEmpty());
        List<JsonObject> marks = TestServer.get().records(openid, "mark");
        assertEquals(1, marks.size());
        // The day travels as a markDate string and is compared as text.
        assertEquals(mark.getMarkDate(), marks.get(0).get("markDate").getAsString());
        FromStart.waitFor("the clock-in marked synced", () -> DatabaseHolder.boxStore.boxFor(MarkEntity.class).get(mark.getId()).getSyncId()
                == marks.get(0).get("syncId").getAsLong());
    }
}
