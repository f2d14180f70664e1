/*
 * Tests that data uploaded by another phone is restored on this one. otherPhoneUploads signs in a
 * fresh email through AccountSteps and posts a profile, 22 weights, a clock-in, a training record,
 * an evaluation and a joined plan straight to TestServer. The app then signs in as the same email
 * from the Mine tab, and its SyncInfoActivity downloads the data into ObjectBox. The first test
 * checks that each kind of row is stored under the signed-in user id and that overlapping
 * downloads leave exactly 22 weights. The second makes three download paths fail through
 * TestServer.failing, checks the retry text and that nothing reached the default uncaught handler,
 * then retries once the paths answer again.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.repository.entity.WeightInfo;

/**
 * Job 5: an account that another phone filled (a training record, 22 weights, a clock-in, an
 * evaluation and a joined plan, sent through the server's own request path) signs in on this phone from the Mine tab; the sync
 * screen downloads them into ObjectBox and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncInfoTest {

    /**
     * Starts the shared test server once before the class's tests run.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** The other phone: signs in with Google through the provider stand-in and uploads its data. */
    private static void otherPhoneUploads(String email) throws Exception {
        // The openid and accessToken from this sign-in authenticate every upload that follows.
        JsonObject login = AccountSteps.otherPhoneSignsIn(email);
        String openId = login.get("openid").getAsString();
        String token = login.get("accessToken").getAsString();
        AccountSteps.post("api.example", "/user/update", AccountSteps.json("openId", openId, "accessToken", token,
                "gender", "male", "grade", "junior", "categoryCode", "train_weight"));
        // 22 weights on 22 days: two pages of the download
        List<JsonObject> weights = new java.util.ArrayList<>();
        // Each weight steps back one day from the base time. Day d is 1765000000000 - d × 86 400
        // 000 ms with weight 80.5 + d / 10, so day 0 is 80.5 at the base time and day 21 is 82.6.
        for (int day = 0; day < 22; day++) weights.add(AccountSteps.json("date", 1765000000000L - day * 86_400_000L, "weight", 80.5 + day / 10.0));
        AccountSteps.post("api.example", "/userdata/saveWeightData", AccountSteps.json("openId", openId, "accessToken", token,
                "dataList", weights));
        AccountSteps.post("api.example", "/userdata/saveClockInData", AccountSteps.json("openId", openId, "accessToken", token,
                "dataList", List.of(AccountSteps.json("markDate", "20251206", "markTime", 1765000000000L, "target", 300, "cal", 320))));
        // The courseCode and time of 600 here are what the first test matches in
        // TrainCourseEntity.
        AccountSteps.post("api.example", "/userdata/saveData", AccountSteps.json("openId", openId, "accessToken", token,
                "dataList", List.of(AccountSteps.json("date", 1765000000000L, "courseCode", "fat_burn_a_junior_male", "time", 600,
                        "calories", 85.5, "actionCount", 8, "courseIndex", 1, "trainCode", "v1_5b1f0c3a9e7d4a21_junior_male", "recordId", "r1", "actionList", List.of()))));
        AccountSteps.post("api.example", "/userdata/saveEvaluationData", AccountSteps.json("openId", openId, "accessToken", token,
                "createTime", 1765000000000L, "evaluations", AccountSteps.json("train_weight", "junior", "train_abdomen", "middle",
                        "train_buttock", "junior", "train_chest", "senior")));
        // The joined plan's code is later matched as a prefix of the user's custom train ids.
        AccountSteps.post("api.example", "/user/train/batchAdd/v2", AccountSteps.json("openId", openId, "accessToken", token,
                "trainCodes", List.of("v1_5b1f0c3a9e7d4a21")));
    }

    @Test
    public void anotherPhonesDataIsRestoredAfterSignIn() throws Exception {
        // A nanoTime-based email and a reset keep accounts and rows from earlier tests from
        // matching this one.
        String email = "restore" + System.nanoTime() + "@example.com";
        FromStart.reset();
        otherPhoneUploads(email);

        LoginActivity login = AccountSteps.fromMine(FromStart.visitorMain(), R.id.layout_head, LoginActivity.class);
        FromStart.tap(login, R.id.google_bg);
        AccountSteps.signInAs(email);
        // startedAtOnce is used instead of openNext, so the sync screen opens while the login's
        // weight download is still running and the two downloads overlap.
        SyncInfoActivity sync = (SyncInfoActivity) FromStart.open(startedAtOnce());
        android.content.Intent[] main = new android.content.Intent[1];
        // The lambda cannot assign a local, so the started intent is passed out through a
        // one-element array.
        FromStart.waitFor("the main screen", () -> (main[0] = org.robolectric.Shadows.shadowOf(sync.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());

        UserInfo user = UserRepository.getCurrentUser();
        String uid = user.getUserID();
        assertTrue(user.isLogin());
        boolean weight = false;
        for (WeightInfo info : DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll()) {
            // This matches the day-0 weight, allowing for float rounding with a 0.01 tolerance.
            weight |= uid.equals(info.getUserId()) && info.getDate() == 1765000000000L && Math.abs(info.getWeightAsKG() - 80.5f) < 0.01f;
        }
        assertTrue("the weight is restored", weight);
        assertTrue("the training record is restored", DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().stream()
                .anyMatch(course -> uid.equals(course.getUserId()) && "fat_burn_a_junior_male".equals(course.getCourseCode()) && course.getTime() == 600));
        // The evaluation, clock-in and joined plan can be stored after the main screen opens, so
        // they are polled with waitFor rather than asserted at once.
        FromStart.waitFor("the evaluation", () -> DatabaseHolder.boxStore.boxFor(EvaluationHistoryDao.class).getAll().stream()
                .anyMatch(evaluation -> uid.equals(evaluation.getUserId()) && evaluation.getEvaluationTime() == 1765000000000L));
        FromStart.waitFor("the clock-in", () -> {
            for (MarkEntity mark : DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll()) {
                if (uid.equals(mark.getUserId()) && "20251206".equals(mark.getMarkDate())) return true;
            }
            return false;
        });
        FromStart.waitFor("the joined plan", () -> UserRepository.getCurrentUser().getCustomTrain().stream()
                .anyMatch(train -> train.getTrainId().startsWith("v1_5b1f0c3a9e7d4a21")));
        // the login's and the sync screen's downloads, which run at once, store one row a day
        FromStart.waitFor("the 22 weights", () -> weights(uid) >= 22);
        // After at least 22 weights appear, 20 rounds of 100 ms looper time plus 50 ms real time
        // let any late writes land. The count must then be exactly 22, so overlapping downloads
        // must not duplicate a day.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(22, weights(uid));
    }

    /**
     * The screen the app starts next, opened the moment it is started: the main thread runs one
     * task at a time until then, so the login's own weight download is still under way.
     */
    private static android.content.Intent startedAtOnce() throws InterruptedException {
        // Bounded at 3000 rounds. The loop returns as soon as anything is started. If the looper
        // has queued tasks it runs exactly one, so nothing posted after the start runs first; if
        // the looper is idle, it sleeps 10 ms and advances looper time 10 ms so background results
        // can arrive.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000; i++) {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            if (looper.isIdle()) {
                Thread.sleep(10);
                looper.idleFor(Duration.ofMillis(10));
            } else {
                looper.runOneTask();
            }
        }
        // Reached only when 3000 rounds pass with no activity started.
        throw new AssertionError("nothing was started");
    }

    /**
     * Counts the WeightInfo rows that belong to the given user id.
     */
    private static long weights(String uid) {
        return DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().stream().filter(info -> uid.equals(info.getUserId())).count();
    }

    /**
     * The rule the restore rests on: while the server fails the weights download the sync screen
     * offers retry (failed clock-in and evaluation downloads end quietly); once the server answers
     * again, retry restores the weight and opens the main screen.
     */
    @Test
    public void aFailedDownloadOffersRetry() throws Exception {
        String email = "retry" + System.nanoTime() + "@example.com";
        FromStart.reset();
        otherPhoneUploads(email);

        LoginActivity login = AccountSteps.fromMine(FromStart.visitorMain(), R.id.layout_head, LoginActivity.class);
        // The paths are removed again in the finally block, so later tests see a working server
        // even if a wait times out.
        List<String> failed = List.of("/userdata/weightDataList", "/userdata/clockInDataList", "/userdata/evaluationDataList");
        TestServer.get().failing.addAll(failed);
        // what would stop the app on a phone
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The default handler is swapped for one that records exceptions from any thread, and it
        // is restored in the finally block.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        FromStart.tap(login, R.id.google_bg);
        AccountSteps.signInAs(email);
        SyncInfoActivity sync = FromStart.openNext(SyncInfoActivity.class);
        TextView retry = sync.findViewById(R.id.tv_sync);
        try {
            FromStart.waitFor("the retry page", () -> sync.getString(R.string.sync_error).equals(retry.getText().toString()));
            // Both other downloads must have been attempted, so their failures are covered by the
            // uncaught-exception check.
            FromStart.waitFor("the failed clock-ins and evaluations", () -> TestServer.get().log.contains("POST api.example/userdata/clockInDataList")
                    && TestServer.get().log.contains("POST api.example/userdata/evaluationDataList"));
            // Extra looper time lets the failure handling of those downloads run before the
            // recorded exceptions are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } finally {
            TestServer.get().failing.removeAll(failed);
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
        // "[]" means no exception reached the default handler.
        assertEquals("[]", uncaught.toString());
        // The server answers again at this point, so this retry is expected to complete the
        // restore.
        FromStart.tap(sync, R.id.tv_sync);
        android.content.Intent[] main = new android.content.Intent[1];
        FromStart.waitFor("the main screen", () -> (main[0] = org.robolectric.Shadows.shadowOf(sync.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        String uid = UserRepository.getCurrentUser().getUserID();
        assertTrue("the weight is restored", DatabaseHolder.boxStore.boxFor(WeightInfo.class).getAll().stream()
                .anyMatch(info -> uid.equals(info.getUserId()) && info.getDate() == 1765000000000L));
    }
}
