package com.ralrilor.app.fitness.module.gfit;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.module.water.ui.WaterSteps;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 40, connecting and reading Google Fit, from the start: the phone has Play services and
 * Google Fit holds today's walk (4200 steps, 180 kcal). The Mine tab's Google Fit entry asks for
 * activity recognition (allowed), then for Fit access (the consent screen, standing in for Play
 * services, signs the account in with the Fit read scopes). The switch turns on, Home reads the
 * day into GoogleFitEntity, and the hourly goal check, once the app is in the background, reads
 * today's totals into GFitInfo. The same from the Fit guide of the second start: connecting there
 * opens the main screen, whose Home shows the walk's steps; and the same from Home's prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesOnDevice.class)
public class GoogleFitTest {

    /** The phone's Google account, one for each test (Fit keeps its data while the process lives). */
    private final String email = "walker" + System.nanoTime() + "@example.com";

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void mineConnectsFitAndTodaysWalkIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        walkRecordedInFit(app);

        FragmentActivity main = FromStart.visitorMain();
        MineFragment mine = FromStart.tab(main, 2, MineFragment.class);
        CompoundButton fitSwitch = mine.requireView().findViewById(R.id.switch_gfit);
        assertTrue(!fitSwitch.isChecked());
        mine.requireView().findViewById(R.id.cl_gfit).performClick();
        idle(600);

        ShadowActivity.IntentForResult consent = askedForFit(app, main, 1002);
        assertTrue(consent.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        // The consent screen: the user allows, and Play services keeps the signed-in account.
        Set<Scope> granted = new HashSet<>(GFitHelper.INSTANCE.getFitnessOptions().getImpliedScopes());
        // (zbn is Play services' sign-in store, as its consent screen fills it; cleared at the end,
        // since it outlives the test's application.)
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account(granted));
        try {
            connected(app, main, mine, fitSwitch, consent);
        } finally {
            zbn.zbc(app).zbd();
        }
    }

    @Test
    public void theGuideConnectsFitAndHomeShowsTodaysWalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        walkRecordedInFit(app);

        FromStart.visitorMain();
        FromStart.launch();
        GuideAuthActivity guide = FromStart.openNext(GuideAuthActivity.class);
        FromStart.tap(guide, R.id.tv_auth);
        idle(600);

        ShadowActivity.IntentForResult consent = askedForFit(app, guide, 1003);
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account(new HashSet<>(GFitHelper.INSTANCE.getFitnessOptions().getImpliedScopes())));
        try {
            shadowOf(guide).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
            idle(600);
            assertEquals(1L, ObjectBoxHelper.getLong("is_fit_auth"));
            Intent[] main = new Intent[1];
            FromStart.waitFor("the main screen", () -> {
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) main[0] = next;
                }
                return main[0] != null;
            });
            HomeFragment home = FromStart.tab((FragmentActivity) FromStart.open(main[0]), 0, HomeFragment.class);
            FromStart.waitFor("today's Fit day", () -> today() != null);
            assertEquals(4200, today().getStep());
            FromStart.waitFor("Home's steps", () -> "4200".equals(FromStart.text(home, R.id.tv_step_value)));
        } finally {
            zbn.zbc(app).zbd();
        }
    }

    /**
     * Home's Fit prompt (the clock-in dialog asks through the same one) connects Fit, and Home
     * shows the walk's steps and calories once the user comes back to it.
     */
    @Test
    public void homesPromptConnectsFitAndHomeShowsTodaysWalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        walkRecordedInFit(app);

        ActivityController<? extends Activity> controller = FromStart.visitorMainController();
        FragmentActivity main = (FragmentActivity) controller.get();
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        home.requireView().findViewById(R.id.ll_authorize).performClick();
        idle(600);
        ShadowActivity.IntentForResult consent = askedForFit(app, main, 1001);
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account(new HashSet<>(GFitHelper.INSTANCE.getFitnessOptions().getImpliedScopes())));
        try {
            shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
            idle(600);
            assertEquals(1L, ObjectBoxHelper.getLong("is_fit_auth"));
            FromStart.waitFor("today's Fit day", () -> today() != null);
            assertEquals(4200, today().getStep());
            // Home shows the day when the user comes back to it.
            controller.pause().stop().restart().start().resume();
            FromStart.waitFor("Home's steps", () -> "4200".equals(FromStart.text(home, R.id.tv_step_value)));
            FromStart.waitFor("Home's calories, Fit's kilocalories", () -> "180".equals(FromStart.text(home, R.id.tv_calories)));
        } finally {
            zbn.zbc(app).zbd();
        }
    }

    /** Activity recognition is asked for first (allowed), then Fit access under that request code. */
    private static ShadowActivity.IntentForResult askedForFit(Application app, Activity activity, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("activity recognition is asked for first", request);
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(600);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("then Fit access", consent);
        assertEquals(requestCode, consent.requestCode);
        return consent;
    }

    private void connected(Application app, FragmentActivity main, MineFragment mine, CompoundButton fitSwitch,
            ShadowActivity.IntentForResult consent) throws Exception {
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle(600);

        assertEquals(1L, ObjectBoxHelper.getLong("is_fit_auth"));
        assertTrue("the switch turns on", fitSwitch.isChecked());
        FromStart.waitFor("today's Fit day on Home", () -> today() != null);
        GoogleFitEntity day = today();
        assertEquals(4200, day.getStep());
        assertEquals(180f, day.getCal(), 0.01f);
        assertEquals(email, day.getEmail());

        // In the background, the hourly goal check reads today's totals.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        FromStart.waitFor("today's totals in GFitInfo", () -> !DatabaseHolder.boxStore.boxFor(GFitInfo.class).getAll().isEmpty());
        GFitInfo info = DatabaseHolder.boxStore.boxFor(GFitInfo.class).getAll().get(0);
        assertEquals(4200, info.getStep());
    }

    private static GoogleFitEntity today() {
        List<GoogleFitEntity> days = DatabaseHolder.boxStore.boxFor(GoogleFitEntity.class).getAll();
        for (GoogleFitEntity day : days) {
            if (day.getStep() > 0) {
                return day;
            }
        }
        return null;
    }

    private GoogleSignInAccount account(Set<Scope> granted) {
        return GoogleSignInAccount.zaa("1001", null, email, "Walker", "Walker", null, null,
                System.currentTimeMillis() / 1000 + 3600, "walker", granted);
    }

    /** The phone's Fit history: another app recorded this morning's walk. */
    private void walkRecordedInFit(Application app) throws Exception {
        Set<Scope> write = new HashSet<>();
        write.add(new Scope(DataType.TYPE_STEP_COUNT_DELTA.getWriteScope()));
        write.add(new Scope(DataType.TYPE_CALORIES_EXPENDED.getWriteScope()));
        long end = System.currentTimeMillis() - 1000;
        long start = Math.max(end - TimeUnit.MINUTES.toMillis(40), startOfToday());
        assertTrue(Fitness.getHistoryClient(app, account(write)).insertData(set(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 4200, start, end)).isSuccessful());
        assertTrue(Fitness.getHistoryClient(app, account(write)).insertData(set(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, 180f, start, end)).isSuccessful());
    }

    private static DataSet set(DataType type, Field field, Number value, long start, long end) {
        DataSource source = new DataSource.Builder().setAppPackageName("com.example.walk").setDataType(type)
                .setType(DataSource.TYPE_RAW).setStreamName("walk").build();
        DataPoint.Builder point = DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS);
        if (value instanceof Integer) {
            point.setField(field, value.intValue());
        } else {
            point.setField(field, value.floatValue());
        }
        return DataSet.builder(source).add(point.build()).build();
    }

    private static long startOfToday() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
