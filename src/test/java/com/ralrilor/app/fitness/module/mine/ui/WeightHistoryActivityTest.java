package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 32, weight history. The Mine tab opens WeightHistoryActivity by class name (MainActivity,
 * which hosts that tab, does not build in this branch yet). The user adds today's weight in kg
 * through the add-weight dialog; it is stored as today's record and as the user's weight.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void addingTodaysWeightStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        UserConfig.setWeightUnitKg();
        String userId = UserConfig.getUserInfo().getUserID();
        Intent intent = new Intent().setClassName(app, "com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity");
        WeightHistoryActivity activity = Robolectric.buildActivity(WeightHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.iv_add_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no weight dialog", dialog);
        ((EditText) dialog.findViewById(R.id.et_current_weight)).setText("70");
        dialog.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<WeightInfo> mine = new ArrayList<>();
        for (WeightInfo info : DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll()) {
            if (userId.equals(info.getUserId() == null ? "" : info.getUserId()) && info.getWeightAsKG() == 70f) {
                mine.add(info);
            }
        }
        assertEquals(1, mine.size());
        assertEquals(70f, UserConfig.getUserInfo().getWeightAsKG(), 0.01f);
    }
}
