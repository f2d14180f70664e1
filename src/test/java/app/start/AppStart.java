/*
 * Follows a cold start from the launcher to the screen where the app settles. startServer runs
 * before Robolectric creates the application, so the server setting is already in place. start
 * then builds the launcher activity and keeps building whichever activity the last one started,
 * using nextStarted, until nothing more starts. Finally printTexts reports the last screen, and
 * its window is drawn to a PNG.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.server.TestServer;

/**
 * The start command (README): starts the stand-in server, boots the app in Robolectric from its
 * launcher, lets the main looper run, prints the screen it lands on and saves a picture of it to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServer() {
        // TestServer.url calls get() first, then fills the setting's format with the host, so the
        // printed address is where the app's requests to api.example go.
        System.out.println("server: " + TestServer.url("api.example"));
    }

    /** The next screen started, waiting up to five seconds: the splash routes from a background coroutine after a pause. */
    private static Intent nextStarted(android.app.Application app) throws InterruptedException {
        Intent next = null;
        // There are at most 100 rounds of idle and a 50 ms sleep. It returns null instead of
        // failing when nothing starts, which is what ends the loop in start.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity that answers the launch Intent is taken. An empty list throws here.
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + launcher);
        Class<? extends Activity> type = Class.forName(launcher).asSubclass(Activity.class);
        // Creates the startup provider before the launcher is built, so WorkManager is initialized
        // as it would be when a real process starts.
        FromStart.startupProvider();
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        Intent next = nextStarted(app);
        // Each started screen is built and set up with its own Intent; earlier screens are not
        // finished. A screen that keeps starting others keeps this loop going.
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = nextStarted(app);
        }
        System.out.println("screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("fragment: " + fragment.getClass().getName() + (fragment.isVisible() ? " (visible)" : ""));
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view is measured and laid out at the bitmap's size, 1080 by 1920, because draw
        // uses the bounds set by layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // This relative path resolves against the working directory. If target does not exist
        // there, the stream throws FileNotFoundException.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree. TextView subclasses
        // are printed too, but only when they hold text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
