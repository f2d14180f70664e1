package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Job 8: a signed-in user's profile change (today's weight on the weight screen) is uploaded to
 * /user/update, so the server's profile holds it; the next start uploads it again with the
 * refreshed token and the main screen fetches the profile (/user/info).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSyncTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aNewWeightReachesTheServersProfile() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        WeightHistoryActivity weights = AccountSteps.fromMine(main, R.id.cl_weight, WeightHistoryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        weights.findViewById(R.id.iv_add_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_weight_unit_kg).performClick();
        ((EditText) dialog.findViewById(R.id.et_current_weight)).setText("72");
        dialog.findViewById(R.id.tv_save).performClick();

        UserInfo user = UserRepository.getCurrentUser();
        JsonObject ask = AccountSteps.json("openId", user.getOpenID(), "accessToken", user.getAccessToken());
        FromStart.waitFor("the uploaded weight", () -> {
            try {
                JsonObject profile = AccountSteps.post("api.example", "/user/info", ask).getAsJsonObject("data");
                return profile.has("weight") && profile.get("weight").getAsFloat() == 72f;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the next start: the splash refreshes the token and uploads the profile; the Fit guide
        // (shown once) leads on to the main screen, whose Home fetches the profile
        int from = TestServer.get().log.size();
        FromStart.launch();
        FromStart.tap(FromStart.openNext(GuideAuthActivity.class), R.id.tv_skip);
        FromStart.openNext(MainActivity.class);
        FromStart.waitFor("the profile fetch", () -> AccountSteps.requestsSince(from).contains("POST api.example/user/info"));
        assertTrue(AccountSteps.requestsSince(from).contains("POST api.example/user/update"));
        assertEquals(72f, UserRepository.getCurrentUser().getWeightAsKG(), 0.01f);
    }
}
