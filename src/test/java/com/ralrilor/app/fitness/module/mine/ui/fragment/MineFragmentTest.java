package com.ralrilor.app.fitness.module.mine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;

/**
 * Job 33, the Mine tab. MainActivity (the tab host) does not build in this branch yet, so the tab
 * is shown the way MainTabFragment builds it, as a new MineFragment, in a bare activity. A visitor
 * taps the header and is sent to log in (fromPage 3, so a login from here is counted for this
 * tab); the entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aVisitorIsSentToLoginAndTheEntriesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = activity.findViewById(R.id.tv_login_hint);
        assertEquals(activity.getString(R.string.mine_login_hint), hint.getText().toString());

        activity.findViewById(R.id.layout_head).performClick();
        Intent login = next(app);
        assertEquals("com.ralrilor.app.fitness.module.mine.ui.LoginActivity", login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("fromPage", 0));

        int[] entries = {R.id.cl_weight, R.id.cl_mark, R.id.layout_train_history, R.id.cl_remind, R.id.cl_setting};
        String[] screens = {
                "com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity",
                "com.ralrilor.app.fitness.module.mark.ui.MarkHistoryActivity",
                "com.ralrilor.app.fitness.module.mine.ui.TrainHistoryActivity",
                "com.ralrilor.app.fitness.module.mine.ui.RemindActivity",
                "com.ralrilor.app.fitness.module.mine.ui.SettingActivity"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i], next(app).getComponent().getClassName());
        }
    }

    private static Intent next(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap started nothing", intent);
        return intent;
    }
}
