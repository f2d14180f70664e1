package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.history.widget.BMIView;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 32, weight and BMI: from the Mine tab the visitor adds today's weight (70 kg, which the lb
 * unit shows as 154.3), stored as today's record and as the user's weight; 300 kg is refused and
 * leaves it as it was; the BMI dialog turns 175 cm into 68.9 in when the unit is switched, stays
 * open when 120 cm is refused, and saving 70 kg at 175 cm shows a BMI of 22.9. (A visitor's weights stay on the device: uploads
 * need a logged-in account.)
 */
@RunWith(RobolectricTestRunner.class)
public class WeightHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aWeightIsStoredAnOutOfRangeOneRefusedAndTheBmiShown() throws Exception {
        WeightHistoryActivity activity = MineSteps.open(MineSteps.mine(), R.id.cl_weight, WeightHistoryActivity.class);
        String userId = UserConfig.getUserInfo().getUserID();

        Dialog weight = dialog(activity, R.id.iv_add_weight);
        EditText current = weight.findViewById(R.id.et_current_weight);
        weight.findViewById(R.id.tv_weight_unit_kg).performClick();
        current.setText("70");
        weight.findViewById(R.id.tv_weight_unit_lb).performClick();
        assertEquals(154.3f, Float.parseFloat(current.getText().toString()), 0.05f);
        weight.findViewById(R.id.tv_weight_unit_kg).performClick();
        assertEquals(70f, Float.parseFloat(current.getText().toString()), 0.05f);
        weight.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(70f, todaysWeight(userId).getWeightAsKG(), 0.05f);
        assertEquals(70f, UserConfig.getUserInfo().getWeightAsKG(), 0.05f);
        assertEquals(activity.getString(R.string.weight_record) + "(kg)",
                ((TextView) activity.findViewById(R.id.tv_weight_record)).getText().toString());

        Dialog tooHeavy = dialog(activity, R.id.iv_add_weight);
        ((EditText) tooHeavy.findViewById(R.id.et_current_weight)).setText("300");
        tooHeavy.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(70f, todaysWeight(userId).getWeightAsKG(), 0.05f);

        Dialog bmi = dialog(activity, R.id.iv_edit_bmi);
        EditText height = bmi.findViewById(R.id.et_current_height);
        bmi.findViewById(R.id.tv_height_unit_cm).performClick();
        height.setText("175");
        bmi.findViewById(R.id.tv_height_unit_in).performClick();
        assertEquals(68.9f, Float.parseFloat(height.getText().toString()), 0.05f);
        bmi.findViewById(R.id.tv_height_unit_cm).performClick();
        height.setText("175");
        ((EditText) bmi.findViewById(R.id.et_current_weight)).setText("70");
        height.setText("120");
        bmi.findViewById(R.id.tv_save).performClick();
        assertTrue("a height out of range can be corrected", bmi.isShowing());
        height.setText("175");
        bmi.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(175f, UserConfig.getUserInfo().getHeightAsCM(), 0.01f);
        assertEquals(22.9f, ((BMIView) activity.findViewById(R.id.bmi_view)).bmi, 0.05f);
    }

    /** Once the visitor has signed in from the Mine tab, the weight list is asked for and a new weight goes to the server. */
    @Test
    public void aSignedInUsersWeightGoesToTheServer() throws Exception {
        MineFragment mine = MineSteps.signIn(MineSteps.mine(), "weigher@example.com");
        String openId = UserConfig.getUserInfo().getOpenID();
        assertTrue(TestServer.get().log.contains("POST api.example/userdata/weightDataList"));

        WeightHistoryActivity activity = MineSteps.open(mine, R.id.cl_weight, WeightHistoryActivity.class);
        Dialog weight = dialog(activity, R.id.iv_add_weight);
        weight.findViewById(R.id.tv_weight_unit_kg).performClick();
        ((EditText) weight.findViewById(R.id.et_current_weight)).setText("72.5");
        weight.findViewById(R.id.tv_save).performClick();
        FromStart.waitFor("the uploaded weight", () -> TestServer.get().records(openId, "weight").stream()
                .anyMatch(record -> record.get("weight").getAsFloat() == 72.5f));
        FromStart.waitFor("the weight marked as synced", () -> todaysWeight(UserConfig.getUserInfo().getUserID()).getSyncId() > 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button (past the 500 ms the app ignores a second tap in) and returns the dialog it shows. */
    private static Dialog dialog(WeightHistoryActivity activity, int button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals(true, dialog != before && dialog.isShowing());
        return dialog;
    }

    private static WeightInfo todaysWeight(String userId) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = day.format(new Date());
        List<WeightInfo> all = DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll();
        WeightInfo last = null;
        for (WeightInfo info : all) {
            if (userId.equals(info.getUserId()) && today.equals(day.format(new Date(info.getDate())))) last = info;
        }
        assertNotNull("no weight stored today", last);
        return last;
    }
}
