package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.course.index.DiscoveryBannerBean;
import app.course.index.NotJoinItem;
import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 25, browse Discovery: the Discovery tab (MainTabFragment's second page; the main shell is
 * not in this branch's build yet, so the tab is shown on its own) loads /page/find and shows the
 * banner, grid, list and the recommended plans; the banner opens the course list of its
 * trainings, a recommended plan opens the join screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNewFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static RecyclerView waitForList(AppCompatActivity activity, int id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            RecyclerView list = activity.findViewById(id);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0) {
                return list;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the discovery page stayed empty");
    }

    @Test
    public void theTabShowsThePageAndOpensTrainingsAndPlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUserID("discovery-visitor");
        user.setGender("female");
        user.setGrade("junior");
        UserConfig.userInfo = user;

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // named by string: the tab compiles once CourseActivity (course area) is in the build
        Fragment tab = (Fragment) Class.forName("com.ralrilor.app.fitness.module.discovery.ui.DiscoveryNewFragment").getDeclaredConstructor().newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView modules = waitForList(activity, R.id.rv_discovery);
        RecyclerView plans = waitForList(activity, R.id.layout_discovery_recommend);
        assertTrue(modules.getAdapter().getItemCount() >= 4);
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_train_plan).getVisibility());

        // the banner opens the course list of its trainings
        DiscoveryBannerBean banner = (DiscoveryBannerBean) ((com.chad.library.adapter.base.BaseBinderAdapter) modules.getAdapter()).getData().get(0);
        modules.getChildAt(0).findViewById(R.id.iv_banner).performClick();
        Intent courseList = shadowOf(app).getNextStartedActivity();
        assertNotNull(courseList);
        assertEquals("com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity", courseList.getComponent().getClassName());
        assertTrue(courseList.getBooleanExtra("isShowCourseList", false));
        assertEquals(banner.tags, Arrays.asList(courseList.getStringArrayExtra("trainIdList")));
        assertTrue(banner.tags.get(0).startsWith("v1_16d6b83486a2c4bf"));

        // a recommended plan not joined yet opens the join screen with the plan's data
        NotJoinItem first = (NotJoinItem) ((com.chad.library.adapter.base.BaseBinderAdapter) plans.getAdapter()).getData().get(0);
        plans.getChildAt(0).findViewById(R.id.iv_not_join_img_1).performClick();
        Intent join = shadowOf(app).getNextStartedActivity();
        assertNotNull(join);
        assertEquals(TrainNotCustomActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(first.bean.trainVo.getCategoryCode(), join.getStringExtra("categoryCode"));
        assertEquals("v1_5b1f0c3a9e7d4a21_{grade}_female", join.getStringExtra("trainIdFormat"));
        assertEquals(first.bean.trainVo.getCourseList().size(), join.getParcelableArrayListExtra("courseList").size());
    }
}
