package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.fitness.data.UserConfig;
import app.login.session.UserSession;
import app.server.TestServer;
import app.splash.animation.CoroutineUtils;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import login.db.UserDao;

/**
 * What the job tests share: the app run as a new user runs it, from its launcher. Robolectric
 * gives each test a new application and data folder but keeps the classes' static fields, so the
 * caches of the previous test's user are cleared first.
 */
public final class FromStart {

    private FromStart() {
    }

    /** Clears the static caches of the signed-in user and starts the stand-in server. */
    public static void reset() {
        TestServer.get();
        UserConfig.userInfo = null;
        UserConfig.waterInfo = null;
        UserSession.instance = null;
        UserDao.instance = null;
        try {
            java.lang.reflect.Field db = login.db.base.DbManager.class.getDeclaredField("instance");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CoroutineUtils.currentUser = null;
    }

    /** Lets the main looper run until the app starts its next screen (30 s at most). */
    public static Intent next() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertNotNull("nothing was started", next);
        return next;
    }

    /** Opens the screen the app started, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the next screen the app starts, which must be of the given class. */
    public static <T extends Activity> T openNext(Class<T> type) throws Exception {
        Intent next = next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return type.cast(open(next));
    }

    /** The launcher screen, opened with the launcher's Intent. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        startupProvider();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * What the system does when the app's process starts: it creates the manifest's startup
     * provider, which initializes WorkManager (Robolectric creates manifest providers only when
     * they are first queried). Without it the main screen's push scheduling throws before the
     * day's push time.
     */
    public static void startupProvider() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** A tap, then 400 ms for the press animations the onboarding runs before it moves on. */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * A new user's way to the main screen: the launcher routes to login, Skip opens the
     * onboarding, male, fat loss and easy are picked, and the success screen opens MainActivity.
     */
    public static FragmentActivity visitorMain() throws Exception {
        return (FragmentActivity) visitorMainController().get();
    }

    /**
     * visitorMain's way, keeping the main screen's controller, so a test can send the app to the
     * background and back (pause, resume) as the user does.
     */
    public static ActivityController<? extends Activity> visitorMainController() throws Exception {
        reset();
        launch();
        Activity login = open(next());
        tap(login, R.id.tv_skip);
        Activity custom = open(next());
        tap(custom, R.id.iv_male);
        tap(custom, R.id.tv_fat);
        tap(custom, R.id.tv_level_easy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent main = next();
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
    }

    /**
     * A signed-in user's way to the main screen: the visitor's way (visitorMain), then the Mine
     * tab's header opens login, Continue with Google signs a new stand-in account in (a new address
     * on each call, so each test has its own account on the server), and the sync screen restores
     * its data and opens MainActivity.
     */
    public static FragmentActivity signedInMain() throws Exception {
        FragmentActivity visitor = visitorMain();
        tab(visitor, 2, MineFragment.class).requireView().findViewById(R.id.layout_head).performClick();
        Activity login = open(next());
        tap(login, R.id.google_bg);
        View provider = open(next()).getWindow().getDecorView();
        ((EditText) provider.findViewWithTag("email")).setText("runner" + System.nanoTime() + "@example.com");
        provider.findViewWithTag("sign_in").performClick();
        open(next());
        Application app = RuntimeEnvironment.getApplication();
        Intent[] main = new Intent[1];
        waitFor("the sync screen to open the main screen", () -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        return (FragmentActivity) open(main[0]);
    }

    /** Taps the main screen's bottom tab (0 Home, 1 Discovery, 2 Mine) and returns its fragment. */
    public static <T extends Fragment> T tab(FragmentActivity main, int index, Class<T> type) throws InterruptedException {
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        tabs.getChildAt(index).performClick();
        Fragment[] found = new Fragment[1];
        waitFor("tab " + index, () -> (found[0] = find(main.getSupportFragmentManager().getFragments(), type)) != null && found[0].isResumed());
        return type.cast(found[0]);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The text of a view of the fragment. */
    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Lets the main looper and the background requests run until the condition holds (30 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
