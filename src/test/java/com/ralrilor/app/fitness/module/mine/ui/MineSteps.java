package com.ralrilor.app.fitness.module.mine.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.fitness.data.UserConfig;
import app.start.FromStart;

/** What the Mine area's job tests share: the Mine tab of a new visitor and its entries. */
public final class MineSteps {

    private MineSteps() {
    }

    /** A new visitor's way from the launcher to the Mine tab. */
    public static MineFragment mine() throws Exception {
        return FromStart.tab(FromStart.visitorMain(), 2, MineFragment.class);
    }

    /**
     * A new account's sign-in from the Mine tab's header: Google on the login screen, the
     * provider's account screen, the sync screen, and the Mine tab of the main screen it opens.
     */
    public static MineFragment signIn(MineFragment mine, String email) throws Exception {
        return FromStart.tab((FragmentActivity) signedInMain(mine, email).get(), 2, MineFragment.class);
    }

    /** signIn's way, keeping the main screen's controller, so a test can send the app to the background and back. */
    public static ActivityController<? extends Activity> signedInMain(MineFragment mine, String email) throws Exception {
        mine.requireView().findViewById(R.id.layout_head).performClick();
        Activity login = FromStart.open(FromStart.next());
        FromStart.tap(login, R.id.google_bg);
        Activity accounts = FromStart.open(FromStart.next());
        ((EditText) accounts.getWindow().getDecorView().findViewWithTag("email")).setText(email);
        accounts.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        FromStart.openNext(SyncInfoActivity.class);
        Intent main = FromStart.next();
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
    }

    /**
     * Another phone of the account: signs in with Google through the provider stand-in and the
     * server's own request path, and returns the openId and accessToken it was given, with which
     * it can send the account's data.
     */
    public static JsonObject otherPhone(String email) throws Exception {
        JsonObject login = AccountSteps.otherPhoneSignsIn(email);
        return AccountSteps.json("openId", login.get("openid").getAsString(), "accessToken", login.get("accessToken").getAsString());
    }

    /** Taps an entry of the Mine tab and opens the screen it starts, which must be of the given class. */
    public static <T extends Activity> T open(MineFragment mine, int entry, Class<T> type) throws Exception {
        mine.requireView().findViewById(entry).performClick();
        return FromStart.openNext(type);
    }

    /** A course the visitor finished at the given time, as the workout's end stores it. */
    public static TrainCourseEntity finishedCourse(String name, int seconds, float calories, long date) {
        TrainCourseEntity course = new TrainCourseEntity();
        course.setUserId(UserConfig.getUserInfo().getUserID());
        course.setCourseName(name);
        course.setDate(date);
        course.setTime(seconds);
        course.setCalories(calories);
        DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).put(course);
        return course;
    }

    /**
     * Google Fit on the phone holds this morning's walk, which another app recorded for the
     * account of the address: 4200 steps, 180 kcal and 40 move minutes.
     */
    public static void walkInFit(String email) {
        Set<Scope> write = new HashSet<>();
        for (DataType type : new DataType[] {DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_MOVE_MINUTES}) {
            write.add(new Scope(type.getWriteScope()));
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long end = System.currentTimeMillis() - 1000;
        long start = Math.max(end - TimeUnit.MINUTES.toMillis(40), midnight.getTimeInMillis());
        DataSource source = new DataSource.Builder().setAppPackageName("com.example.walk").setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_RAW).setStreamName("walk").build();
        HistoryClient fit = Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), fitAccount(email, write));
        fit.insertData(DataSet.builder(source).add(DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_STEPS, 4200).build()).build());
        source = new DataSource.Builder().setAppPackageName("com.example.walk").setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setType(DataSource.TYPE_RAW).setStreamName("walk").build();
        fit.insertData(DataSet.builder(source).add(DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_CALORIES, 180f).build()).build());
        source = new DataSource.Builder().setAppPackageName("com.example.walk").setDataType(DataType.TYPE_MOVE_MINUTES)
                .setType(DataSource.TYPE_RAW).setStreamName("walk").build();
        fit.insertData(DataSet.builder(source).add(DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_DURATION, 40).build()).build());
    }

    /**
     * On a phone with Play services (PlayServicesOnDevice), the Mine tab's Google Fit entry
     * connects Fit: activity recognition is allowed, then the consent screen, standing in for Play
     * services, signs the account of the address in with Fit's read scopes. Play services keeps
     * the account beyond the test's application: signOutOfFit clears it.
     */
    public static void connectFit(FragmentActivity main, MineFragment mine, String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mine.requireView().findViewById(R.id.cl_gfit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, fitAccount(email, new HashSet<>(GFitHelper.INSTANCE.getFitnessOptions().getImpliedScopes())));
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Signs the account out of Play services (zbn is its sign-in store, which the consent screen fills). */
    public static void signOutOfFit() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
    }

    private static GoogleSignInAccount fitAccount(String email, Set<Scope> granted) {
        return GoogleSignInAccount.zaa("1001", null, email, "Walker", "Walker", null, null,
                System.currentTimeMillis() / 1000 + 3600, "walker", granted);
    }

    /** The shown fragment of the given class, looked for through every fragment of the screen. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), type);
        return found != null && found.isResumed() ? type.cast(found) : null;
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
