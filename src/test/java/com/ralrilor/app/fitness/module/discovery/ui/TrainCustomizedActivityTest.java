package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.CalendarStandIn;
import app.start.FromStart;

/**
 * Job 27, view a joined plan: the plan joined from the Discovery tab shows (from
 * /train/detail/v2) its name and level, its days, and today's (the first day's) course card, meals
 * (one, all after More) and article; the course card opens the course screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCustomizedActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theJoinedPlanShowsTodaysCourseAndOpensIt() throws Exception {
        CalendarStandIn.install();
        TrainCustomizedActivity plan = DiscoverySteps.joinedPlan(DiscoverySteps.discovery());
        View root = plan.getWindow().getDecorView();
        assertTrue(new java.util.ArrayList<>(TestServer.get().log).stream().anyMatch(line -> line.endsWith("/train/detail/v2")));
        assertEquals("Flat belly in 7 days", text(root, R.id.tv_trainName));
        assertEquals("Beginner", text(root, R.id.tv_grade));
        assertEquals(7, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // today, the plan's first day: its course, two dishes of which one shows, and the article
        assertEquals(View.VISIBLE, root.findViewById(R.id.llContent).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.clReset).getVisibility());
        assertEquals("Day 1", text(root, R.id.tv_day));
        assertEquals("Core basics", text(root, R.id.courseName));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llDietary).getVisibility());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recyclerView_dietary)).getAdapter().getItemCount());
        FromStart.tap(plan, R.id.llMore);
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recyclerView_dietary)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_article).getVisibility());
        assertEquals("Flat belly in 7 days", text(root, R.id.articleTitle));

        // the course card opens the day's course
        FromStart.tap(plan, R.id.courseCard);
        Intent course = FromStart.next();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("abs_core_junior_male", course.getStringExtra("courseCode"));
        assertEquals(1, course.getIntExtra("courseIndex", 0));
    }
}
