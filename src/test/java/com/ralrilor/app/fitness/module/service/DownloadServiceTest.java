package com.ralrilor.app.fitness.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.PathUtils;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;

/**
 * Job 43: the download service started as the splash screen starts it asks /res/v1 for the
 * resources newer than the stored version, downloads Res.zip, checks its md5, unzips it into Res
 * and stores the version.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theResourceZipIsFetchedCheckedUnzippedAndItsVersionStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0L, ObjectBoxHelper.getLong("res_version"));
        Intent intent = new Intent(app, DownloadService.class);
        DownloadService service = Robolectric.buildIntentService(DownloadService.class, intent).create().get();
        service.onHandleIntent(intent);

        File res = new File(PathUtils.getInternalAppFilesPath(), "Res");
        for (int i = 0; i < 200 && ObjectBoxHelper.getLong("res_version") == 0L; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1L, ObjectBoxHelper.getLong("res_version"));
        assertFalse("the zip is deleted once unzipped", new File(res, "Res.zip").exists());
        String[] unzipped = res.list();
        assertTrue("nothing was unzipped into Res", unzipped != null && unzipped.length > 0);
    }
}
