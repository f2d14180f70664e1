/*
 * Runs the resource download twice: once through a splash launch, and once by calling
 * downloadIfNeeded directly on a freshly created service. Both tests reset stored state first, so
 * res_version starts at 0. They judge the outcome by the GET and POST lines in the test server's
 * log and by the files under the app's Res folder.
 */
package com.ralrilor.app.fitness.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.PathUtils;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 43: the download service the splash screen starts asks /res/v1 for the resources newer
 * than the stored version, downloads Res.zip, checks its md5, unzips it into Res and stores the
 * version.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theSplashFetchesChecksAndUnzipsTheResources() throws Exception {
        FromStart.reset();
        FromStart.launch();
        // Reading the version before the download runs shows that launching the splash alone does
        // not store it.
        assertEquals(0L, ObjectBoxHelper.getLong("res_version"));
        CourseSteps.runDownloadTheSplashStarted();

        assertEquals(1L, ObjectBoxHelper.getLong("res_version"));
        // The log is copied first, so the stream runs over a snapshot while the server may still
        // be appending.
        assertTrue(new java.util.ArrayList<>(TestServer.get().log).stream().anyMatch(l -> l.startsWith("POST api.example/res/v1")));
        File res = new File(PathUtils.getInternalAppFilesPath(), "Res");
        assertFalse("the zip is deleted once unzipped", new File(res, "Res.zip").exists());
        assertTrue("the actions' voices are unzipped", new File(res, "audio/jumping_jacks.mp3").isFile());
    }

    /** A zip whose md5 is not the one announced is deleted and fetched again, three times at most, and never unzipped. */
    @Test
    public void aZipWithAnotherMd5IsRefused() throws Exception {
        FromStart.reset();
        FromStart.launch();
        // The service is created but never handed an intent; it only serves as the context passed
        // to downloadIfNeeded.
        DownloadService service = Robolectric.buildIntentService(DownloadService.class).create().get();
        String zip = TestServer.url("api.example") + "/res/Res-1.zip";
        // Counting earlier zip GETs first keeps fetches from the launch out of the total.
        long before = downloads();
        DownloadService.downloadIfNeeded(service, zip, "00000000000000000000000000000000", 1L);

        // Four GETs are the first fetch plus three retries.
        FromStart.waitFor("three retries", () -> downloads() == before + 4);
        File res = new File(PathUtils.getInternalAppFilesPath(), "Res");
        // The last zip can still be on disk after its GET is logged, so its deletion is polled
        // separately.
        FromStart.waitFor("the last zip deleted", () -> !new File(res, "Res.zip").exists());
        // Checking the count again after the wait shows that no fifth fetch followed.
        assertEquals(before + 4, downloads());
        assertEquals(0L, ObjectBoxHelper.getLong("res_version"));
        assertFalse(new File(res, "audio/jumping_jacks.mp3").exists());
    }

    private static long downloads() {
        // Only exact lines for this zip's GET are counted, so requests for other paths are
        // ignored.
        return new java.util.ArrayList<>(TestServer.get().log).stream().filter(l -> l.equals("GET api.example/res/Res-1.zip")).count();
    }
}
