package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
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
import java.util.List;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 26, join a new plan: from a recommended plan of the Discovery tab, the join screen shows the
 * plan; join, then save a reminder time; the plan is stored as the user's custom train with its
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

        // the Discovery tab, then its first recommended plan
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryNewFragment()).commitNow();
        RecyclerView plans = null;
        for (int i = 0; i < 200 && (plans == null || plans.getChildCount() == 0); i++) {
            idle();
            plans = tab.findViewById(R.id.layout_discovery_recommend);
            Thread.sleep(20);
        }
        assertTrue("no recommended plans", plans.getChildCount() > 0);
        plans.getChildAt(0).findViewById(R.id.iv_not_join_img_1).performClick();
        Intent join = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainNotCustomActivity.class.getName(), join.getComponent().getClassName());
        String categoryCode = join.getStringExtra("categoryCode");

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
