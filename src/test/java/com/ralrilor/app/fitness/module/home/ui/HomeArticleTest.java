/*
 * Opens Home, finds the first course row whose article URL is not empty, and taps that row's
 * article link. It then checks that WebViewActivity is started and that exactly one
 * ArticleRecordDao row holds that course's code and URL.
 */
package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 11: the article link of today's course on Home opens the article page and the read is
 * recorded once.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeArticleTest {

    /**
     * Runs once before the class's test so the shared TestServer is in place before Home loads.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theArticleLinkOpensThePageAndIsRecorded() throws Exception {
        HomeFragment home = HomeSteps.home();
        int row = HomeSteps.position(home, o -> o instanceof Course && !((Course) o).getDocUrl().isEmpty());
        Course course = (Course) home.courseAdapter.getData().get(row);
        // The link must be visible, otherwise the click below would not reach it.
        View link = HomeSteps.row(home, row).findViewById(R.id.tv_article);
        assertEquals(View.VISIBLE, link.getVisibility());
        HomeSteps.click(link);

        Intent started = FromStart.next();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        List<ArticleRecordDao> records = DatabaseHolder.boxStore.boxFor(ArticleRecordDao.class).getAll();
        // Exactly one record: a missing write or a second write both fail.
        assertEquals(1, records.size());
        assertEquals(course.getCourseCode(), records.get(0).getCourseCode());
        assertEquals(course.getDocUrl(), records.get(0).getArticleUrl());
    }
}
