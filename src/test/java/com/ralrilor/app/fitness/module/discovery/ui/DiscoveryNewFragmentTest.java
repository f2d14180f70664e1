package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.course.index.DiscoveryGridBean;
import app.course.index.DiscoveryListBean;
import app.course.index.JoinItem;
import app.course.index.NotJoinItem;
import app.course.index.OneJoinItem;
import app.server.TestServer;
import app.start.CalendarStandIn;
import app.start.FromStart;

/**
 * Job 25, browse Discovery: a new user's Discovery tab shows the /page/find modules of the
 * catalogue (banner, body-part grid, list cards) and the first two recommended plans other than
 * the user's own, not joined yet; the banner, a grid cell, a list card's rows and banner open the
 * course screen, a plan card the join flow; once a plan is joined its card opens today's course
 * and the plan, the other plan's card still the join flow.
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
        // each of its three cells loads its cover image
        for (DiscoveryGridBean.DiscoveryGridItem cell : grid.list.subList(0, 3)) {
            String cover = "GET api.example" + cell.coverUrl.substring(cell.coverUrl.indexOf("/media/"));
            FromStart.waitFor(cover, () -> TestServer.get().log.contains(cover));
        }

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
        // its second row that course, its banner the whole list
        DiscoverySteps.tap(card, R.id.layout_two);
        assertEquals(list.list.get(1).trainCode, FromStart.next().getStringExtra("courseCode"));
        DiscoverySteps.tap(card, R.id.iv_top_banner);
        opened = FromStart.next();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isShowCourseList", false));
        assertArrayEquals(new String[] {"v1_5b1f0c3a9e7d4a21_junior_male"}, opened.getStringArrayExtra("trainIdList"));
        assertEquals("Flat belly in 7 days", opened.getStringExtra("bannerTitle"));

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

        // once the first plan is joined, back on the tab: its card (joined) opens today's course
        // or the plan, the other's (not joined) still the join flow
        CalendarStandIn.install();
        DiscoverySteps.joinedPlan(discovery).finish();
        FragmentActivity main = discovery.requireActivity();
        FromStart.tab(main, 0, HomeFragment.class);
        DiscoveryNewFragment page = FromStart.tab(main, 1, DiscoveryNewFragment.class);
        FromStart.waitFor("the joined plan's card", () -> DiscoverySteps.items(page, R.id.layout_discovery_recommend).get(0) instanceof JoinItem);
        JoinItem joined = (JoinItem) DiscoverySteps.items(page, R.id.layout_discovery_recommend).get(0);
        assertEquals("train_abdomen", joined.bean.categoryCode);
        android.view.View joinedCard = DiscoverySteps.card(page, R.id.layout_discovery_recommend, 0);
        String today = ((TextView) joinedCard.findViewById(R.id.tv_join_course_name_1)).getText().toString();
        DiscoverySteps.tap(joinedCard, R.id.tv_join_view_card_1);
        opened = FromStart.next();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(today, opened.getStringExtra("courseName"));
        assertEquals("train_abdomen", opened.getStringExtra("categoryCode"));
        DiscoverySteps.tap(DiscoverySteps.card(page, R.id.layout_discovery_recommend, 0), R.id.iv_join_banner_1);
        opened = FromStart.next();
        assertEquals(TrainCustomizedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1_5b1f0c3a9e7d4a21_junior_male", opened.getStringExtra("trainId"));
        assertTrue(DiscoverySteps.items(page, R.id.layout_discovery_recommend).get(1) instanceof OneJoinItem);
        DiscoverySteps.tap(DiscoverySteps.card(page, R.id.layout_discovery_recommend, 1), R.id.iv_not_join_background);
        opened = FromStart.next();
        assertEquals(TrainNotCustomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("train_buttock", opened.getStringExtra("categoryCode"));
    }
}
