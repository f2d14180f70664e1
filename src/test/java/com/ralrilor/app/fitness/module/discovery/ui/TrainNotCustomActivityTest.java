package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 26, join a new plan: the join screen opened for a recommended plan of the Discovery tab shows
 * the plan; join, then save a reminder time; the plan is stored as the user's custom train with its
 * reminder, and the joined-plan screen opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainNotCustomActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void joiningARecommendedPlanStoresItAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUserID("join-visitor");
        user.setGender("male");
        user.setGrade("junior");
        UserConfig.userInfo = user;

        // the Intent DiscoveryNewFragment.openTrainNotCustom builds for a recommended plan not
        // joined yet (the Discovery tab is not in this branch's build: it opens CourseActivity)
        String categoryCode = "train_abdomen";
        ArrayList<Course> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            Course day = new Course();
            day.setCourseIndex(i);
            day.setCourseCode("course_" + i);
            day.setCourseType(i == 4 ? 1 : 0);
            days.add(day);
        }
        Intent join = new Intent(app, TrainNotCustomActivity.class);
        join.putExtra("trainCode", "v1_5b1f0c3a9e7d4a21");
        join.putExtra("categoryCode", categoryCode);
        join.putExtra("trainId", "v1_5b1f0c3a9e7d4a21_junior_male");
        join.putExtra("trainIdFormat", "v1_5b1f0c3a9e7d4a21_{grade}_male");
        join.putExtra("trainBanner", "");
        join.putExtra("bannerTitle", "Flat belly in 7 days");
        join.putExtra("courseCount", 7);
        join.putIntegerArrayListExtra("restDayList", new ArrayList<>(Arrays.asList(4)));
        join.putParcelableArrayListExtra("courseList", days);

        TrainNotCustomActivity activity = Robolectric.buildActivity(TrainNotCustomActivity.class, join).setup().get();
        idle();
        assertFalse(((android.widget.TextView) activity.findViewById(R.id.tv_train_name)).getText().toString().isEmpty());
        activity.findViewById(R.id.tv_join).performClick();
        idle();
        // not a weight-loss plan: straight to the reminder time
        activity.findViewById(R.id.tv_save).performClick();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the joined plan did not open", opened);
        assertEquals(TrainCustomizedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(join.getStringExtra("trainId"), opened.getStringExtra("trainId"));

        CustomTrainEntity joined = null;
        for (CustomTrainEntity train : UserConfig.getUserInfo().customTrain) {
            if (categoryCode.equals(train.getCategoryCode())) joined = train;
        }
        assertNotNull("the plan was not stored", joined);
        assertFalse(joined.getRecordId().isEmpty());
        List<RemindListEntity> reminds = DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll();
        assertEquals(1, reminds.size());
        assertEquals(categoryCode, reminds.get(0).getCategoryCode());
        assertEquals("join-visitor", reminds.get(0).getUserId());
    }
}
