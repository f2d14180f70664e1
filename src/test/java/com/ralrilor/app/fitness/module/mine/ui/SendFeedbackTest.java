/*
 * Two Robolectric tests drive the feedback form, reached through MineSteps and Settings. The first
 * test adds four gallery pictures, fills the text and an email contact, and submits. It then
 * checks what TestServer received and that FeedBackSucActivity opens and closes itself. The second
 * test checks that an empty form, or capped text with an invalid contact, posts nothing and starts
 * no screen. openForm re-arms the click debouncer before navigating, chooseEmail sets the contact
 * type through its dialog, and picture writes small cache files that stand in for gallery results.
 * Server counts are read before each submit and compared afterwards, because TestServer's feedback
 * list also holds earlier submissions.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 41: from Settings, the feedback form with text, a contact and four gallery pictures reaches
 * /feedback/v2 on the update host and then shows the success screen; a bad contact sends nothing.
 * The form is reached as a new visitor reaches it: Mine tab, Settings, Feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

    /**
     * Starts the shared test server once before the class's tests run.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Runs every task queued on the paused main looper, so posted UI work and dialogs exist before
     * the next lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debouncer is static and is re-armed by a post to the main looper; a
     * click that threw in an earlier test leaves it off, so it is re-armed before each screen.
     */
    private static void rearmButterKnifeClicks() throws Exception {
        // The field is static, so setBoolean takes a null target.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test gets a fresh form. Its pending main-looper work is drained before the form is
     * returned, so its views are populated.
     */
    private FeedbackActivity openForm() throws Exception {
        rearmButterKnifeClicks();
        SettingActivity settings = MineSteps.open(MineSteps.mine(), R.id.cl_setting, SettingActivity.class);
        settings.findViewById(R.id.cl_feedback).performClick();
        FeedbackActivity form = FromStart.openNext(FeedbackActivity.class);
        idle();
        return form;
    }

    private static void chooseEmail(FeedbackActivity form) {
        form.findViewById(R.id.tv_contact_type).performClick();
        idle();
        // The contact-type click has just shown the chooser, so the latest dialog is that chooser.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_email)).setChecked(true);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static Uri picture(int i) throws Exception {
        // The file name and the last byte both come from the index, so each of the four picks is a
        // distinct Uri with distinct content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aFilledFormWithFourPicturesIsSentAndShowsSuccess() throws Exception {
        FeedbackActivity form = openForm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        // In each round, the click starts an ACTION_PICK for a result, and the result is fed back
        // with a file Uri, as a gallery would return it.
        for (int i = 0; i < 4; i++) {
            // the add tile is always last
            pictures.getChildAt(pictures.getChildCount() - 1).performClick();
            idle();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(i)));
            idle();
        }
        // four pictures: the add tile is gone
        assertEquals(4, pictures.getAdapter().getItemCount());

        EditText content = form.findViewById(R.id.et_feedback_content);
        content.setText("The timer skips the last rest.");
        // The counter shows the text length over the 200 limit: the content has 30 characters,
        // giving "30/200".
        assertEquals("30/200", ((TextView) form.findViewById(R.id.tv_char_count)).getText().toString());
        chooseEmail(form);
        assertEquals("Email", ((TextView) form.findViewById(R.id.tv_contact_type)).getText().toString());
        ((EditText) form.findViewById(R.id.et_contact)).setText("runner@example.com");

        // Read before the submit, so only this test's post is counted.
        int before = TestServer.get().feedback().size();
        form.findViewById(R.id.tv_commit).performClick();
        Intent next = null;
        // The upload finishes off the main thread, so this polls up to 200 times every 25 ms
        // (about 5 s) and idles the looper each round to let the result start the next screen.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the gallery picks above are in the same record of started activities
            if (next != null && next.getComponent() == null) next = null;
        }
        assertNotNull("no screen after sending", next);
        assertEquals(FeedBackSucActivity.class.getName(), next.getComponent().getClassName());

        List<JsonObject> received = TestServer.get().feedback();
        assertEquals(before + 1, received.size());
        // The newest submission is the last one in the list.
        JsonObject sent = received.get(received.size() - 1);
        assertEquals("The timer skips the last rest.", sent.get("feedbackContent").getAsString());
        assertEquals("email", sent.get("contactType").getAsString());
        assertEquals("runner@example.com", sent.get("contact").getAsString());
        assertEquals(4, sent.getAsJsonArray("files").size());

        // the success screen closes itself
        Activity done = Robolectric.buildActivity(FeedBackSucActivity.class, next).setup().get();
        done.findViewById(R.id.tv_feedback_suc_close).performClick();
        assertEquals(true, done.isFinishing());
    }

    @Test
    public void anEmptyTextABadContactOrOverlongTextSendsNothing() throws Exception {
        FeedbackActivity form = openForm();
        int sent = TestServer.get().feedback().size();
        // A submit with nothing filled in must not reach the server.
        form.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals(sent, TestServer.get().feedback().size());

        EditText content = form.findViewById(R.id.et_feedback_content);
        StringBuilder longText = new StringBuilder();
        // 250 characters are typed, and the field keeps 200 of them.
        for (int i = 0; i < 250; i++) longText.append('a');
        content.setText(longText);
        // the form keeps at most 200 characters
        assertEquals(200, content.getText().length());
        chooseEmail(form);
        ((EditText) form.findViewById(R.id.et_contact)).setText("not an address");

        int before = TestServer.get().feedback().size();
        form.findViewById(R.id.tv_commit).performClick();
        // The sleep gives any background send time to reach the server, so an unchanged count
        // means nothing was sent, not that it had not arrived yet.
        Thread.sleep(300);
        idle();
        assertEquals(before, TestServer.get().feedback().size());
        // A rejected submit must not start the success screen either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
