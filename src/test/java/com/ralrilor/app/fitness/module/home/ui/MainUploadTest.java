package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 44: a signed-in user's workout is stored on the device unsynced; when the main screen comes
 * back to the front it uploads it (/userdata/saveData) and marks it synced with the server's id.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUploadTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theMainScreenUploadsTheUnsyncedWorkout() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        HomeFragment home = HomeSteps.loaded(FromStart.tab(main, 0, HomeFragment.class));
        String openid = UserRepository.getCurrentUser().getOpenID();

        TrainCourseEntity workout = HomeSteps.oneAction(home);
        FromStart.waitFor("the upload", () -> !TestServer.get().records(openid, "train").isEmpty());
        List<JsonObject> sent = TestServer.get().records(openid, "train");
        assertEquals(1, sent.size());
        assertEquals(workout.getCourseCode(), sent.get(0).get("courseCode").getAsString());
        assertEquals(workout.getDate(), sent.get(0).get("date").getAsLong());
        FromStart.waitFor("the record marked synced", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).get(workout.getId()).getSyncId()
                == sent.get(0).get("syncId").getAsLong());
        assertTrue(TestServer.get().log.contains("POST api.example/userdata/saveData"));
    }
}
