package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.course.index.DiscoveryGridBean;
import app.course.index.DiscoveryListBean;
import app.course.index.NotJoinItem;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 25, browse Discovery: a new user's Discovery tab shows the /page/find modules of the
 * catalogue (banner, body-part grid, list cards) and the first two recommended plans other than
 * the user's own, not joined yet; the banner, a grid cell and a list row open the course screen,
 * a plan card the join flow.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryNewFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theTabShowsThePageAndOpensCoursesAndPlans() throws Exception {
        DiscoveryNewFragment discovery = DiscoverySteps.discovery();

        // the banner: its trainings' course list
        android.view.View banner = DiscoverySteps.card(discovery, R.id.rv_discovery, 0);
        assertEquals("Start here", ((TextView) banner.findViewById(R.id.tv_name)).getText().toString());
        DiscoverySteps.tap(banner, R.id.iv_banner);
        Intent opened = FromStart.next();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isShowCourseList", false));
        assertArrayEquals(new String[] {"v1_16d6b83486a2c4bf_junior_male"}, opened.getStringArrayExtra("trainIdList"));

        // the body-part grid: the abdomen cell opens its plan's course list
        DiscoveryGridBean grid = (DiscoveryGridBean) DiscoverySteps.items(discovery, R.id.rv_discovery).get(1);
        android.view.View cells = DiscoverySteps.card(discovery, R.id.rv_discovery, 1);
        assertEquals("Flat belly", ((TextView) cells.findViewById(R.id.tv_title_1)).getText().toString());
        DiscoverySteps.tap(cells, R.id.iv_img_1);
        opened = FromStart.next();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("train_abdomen", opened.getStringExtra("categoryCode"));
        assertArrayEquals(grid.list.get(0).tags.toArray(new String[0]), opened.getStringArrayExtra("trainIdList"));

        // a list card: its first row opens that course
        int row = 0;
        while (!(DiscoverySteps.items(discovery, R.id.rv_discovery).get(row) instanceof DiscoveryListBean)) row++;
        DiscoveryListBean list = (DiscoveryListBean) DiscoverySteps.items(discovery, R.id.rv_discovery).get(row);
        android.view.View card = DiscoverySteps.card(discovery, R.id.rv_discovery, row);
        assertEquals("Flat belly in 7 days", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        DiscoverySteps.tap(card, R.id.layout_one);
        opened = FromStart.next();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(list.list.get(0).trainCode, opened.getStringExtra("courseCode"));

        // the recommended plans: the first two of the catalogue's four but the user's (weight loss)
        assertEquals(2, DiscoverySteps.items(discovery, R.id.layout_discovery_recommend).size());
        android.view.View plan = DiscoverySteps.card(discovery, R.id.layout_discovery_recommend, 1);
        assertEquals("Butt and legs", ((TextView) plan.findViewById(R.id.tv_not_join_name_1)).getText().toString());
        NotJoinItem butt = (NotJoinItem) DiscoverySteps.items(discovery, R.id.layout_discovery_recommend).get(1);
        DiscoverySteps.tap(plan, R.id.iv_not_join_img_1);
        opened = FromStart.next();
        assertEquals(TrainNotCustomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("train_buttock", opened.getStringExtra("categoryCode"));
        assertEquals("v1_8c2d7e4f1a6b3c90_{grade}_male", opened.getStringExtra("trainIdFormat"));
        assertEquals(butt.bean.trainVo.getCourseList().size(), opened.getParcelableArrayListExtra("courseList").size());
    }
}
