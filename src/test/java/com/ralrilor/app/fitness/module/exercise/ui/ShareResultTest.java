/*
 * Checks the share sheet from two screens: a visitor finishes Home's day 1 workout, the finish
 * screen's share asks TestServer for a page and shows ShareDialogFragment, and the sheet's buttons
 * start activities that Robolectric records. install() registers packages with the shadow package
 * manager so the app finds WhatsApp and Facebook present. Started intents are read in order
 * through getNextStartedActivity, so each check must follow its own tap before the next tap. The
 * sheet is found by fragment tag: TrainFinishPage on the finish screen, TrainCompleteListPage on
 * the summary.
 */
package com.ralrilor.app.fitness.module.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;
import com.ralrilor.app.fitness.utils.ShareDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 24: the finish screen's share asks /share/course for the result's page and hands its link
 * to WhatsApp (installed here) or to the system chooser; the completion summary's share shows the
 * same sheet, whose Facebook (installed here) opens the Facebook SDK's share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareResultTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void install(Application app, String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        // A PackageInfo with its package name on both itself and its applicationInfo is enough for
        // the shadow package manager to list it as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @Test
    public void theResultsLinkGoesToWhatsAppAndToTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.whatsapp");
        install(app, "com.facebook.katana");
        // a phone grants the manifest's INTERNET at install, which the Facebook SDK checks
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);

        FragmentActivity main = FromStart.visitorMain();
        CourseActivity course = CourseSteps.homeDay(main, 1);
        TrainingFinishActivity finish = CourseSteps.finishWorkout(CourseSteps.startWorkout(course));
        FromStart.waitFor("the result", () -> "Fat burn A".equals(CourseSteps.text(finish, R.id.tv_course_name)));
        FromStart.tap(finish, R.id.tv_share);
        // A one-element array lets the waitFor lambda keep the fragment it finds, which a plain
        // local variable could not.
        ShareDialogFragment[] share = new ShareDialogFragment[1];
        // The sheet shows only after the share request answers, so the wait needs the fragment,
        // its dialog and the dialog showing.
        FromStart.waitFor("the share sheet", () -> (share[0] = (ShareDialogFragment) finish.getSupportFragmentManager()
                .findFragmentByTag("TrainFinishPage")) != null && share[0].getDialog() != null && share[0].getDialog().isShowing());
        assertTrue(TestServer.get().log.contains("POST api.example/share/course"));
        String link = share[0].shareUrl;
        assertTrue(link, link.startsWith(TestServer.url("api.example") + "/share/"));

        share[0].getDialog().findViewById(R.id.tv_share_whatsapp).performClick();
        Intent whatsAppSend = shadowOf(app).getNextStartedActivity();
        assertEquals("whatsapp://send?text=" + link + "?platform_type=wa", whatsAppSend.getDataString());

        FromStart.tap(finish, R.id.tv_share);
        FromStart.waitFor("the share sheet again", () -> (share[0] = (ShareDialogFragment) finish.getSupportFragmentManager()
                .findFragmentByTag("TrainFinishPage")) != null && share[0].getDialog() != null && share[0].getDialog().isShowing());
        share[0].getDialog().findViewById(R.id.tv_share_more).performClick();
        // More starts the system chooser, and the intent inside it under EXTRA_INTENT carries the
        // bare link as its text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share[0].shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        // the same sheet from the completion summary Home's Day 01 opens
        FromStart.tap(finish, R.id.tv_done);
        FromStart.tap(course, R.id.toolbar_title);
        CourseActivity summary = CourseSteps.daySummary(main);
        FromStart.tap(summary, R.id.tv_share);
        FromStart.waitFor("the summary's share sheet", () -> (share[0] = (ShareDialogFragment) summary.getSupportFragmentManager()
                .findFragmentByTag("TrainCompleteListPage")) != null && share[0].getDialog() != null && share[0].getDialog().isShowing());
        assertTrue(share[0].shareUrl, share[0].shareUrl.startsWith(TestServer.url("api.example") + "/share/"));

        // Facebook's tap opens the SDK's share screen for the page's link
        share[0].getDialog().findViewById(R.id.tv_share_fb).performClick();
        Intent feed = shadowOf(app).getNextStartedActivity();
        // The Facebook button starts the SDK's own activity, whose method arguments name the feed
        // action and carry the link with ?platform_type=fb added.
        assertEquals("com.facebook.FacebookActivity", feed.getComponent().getClassName());
        Bundle dialog = feed.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("feed", dialog.getString("action"));
        assertEquals(share[0].shareUrl + "?platform_type=fb", dialog.getBundle("params").getString("link"));
    }
}
