package com.ralrilor.app.fitness.module.water.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.sensor.step.StepManager;
import app.sensor.step.StepSensorHelper;
import app.start.FromStart;

/** The steps the water, reminder, push and step tests share. */
public final class WaterSteps {

    private WaterSteps() {
    }

    /** A new user's way to the water screen: from the start to Home, then its water icon. */
    public static WaterHomeActivity openWater() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        home.requireView().findViewById(R.id.iv_water).performClick();
        WaterHomeActivity water = FromStart.openNext(WaterHomeActivity.class);
        idle(100);
        return water;
    }

    /** Runs the main looper for that long (more than the 500 ms the app's taps wait between clicks). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap on the view, then 600 ms, so the next tap on it counts. */
    public static void click(View view) {
        view.performClick();
        idle(600);
    }

    /** The row at that position of a list, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A phone with a step counter, the activity-recognition permission granted and no step
     * helper cache left from a previous test: the counter, to send readings through.
     */
    public static Sensor stepCounter() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        forgetStepSensor();
        return counter;
    }

    /** The step counter reads that many steps since the phone started. */
    public static void steps(Sensor counter, float total) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setTimestamp(System.nanoTime()).setValues(new float[] {total}).build());
    }

    /**
     * Robolectric gives each test a new application but keeps static fields: the step helpers'
     * caches of the previous test's sensor manager and step record are cleared.
     */
    public static void forgetStepSensor() throws ReflectiveOperationException {
        Field manager = StepSensorHelper.class.getDeclaredField("sensorManager");
        manager.setAccessible(true);
        manager.set(null, null);
        Field listener = StepSensorHelper.class.getDeclaredField("stepListener");
        listener.setAccessible(true);
        listener.set(null, null);
        StepManager.currentStepInfo = null;
    }

    /** The fragment of that type anywhere below the manager, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
