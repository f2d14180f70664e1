package app.sensor.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.utils.DateUtils;
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import app.server.TestServer;

/**
 * Job 39, counting steps on the device: once the step sensor is registered (as Home does when
 * activity recognition is granted), the step counter's first reading sets today's baseline and the
 * next one adds the difference to today's stored steps.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void stepCounterReadingsAreStoredForToday() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        StepManager.currentStepInfo = null;

        StepSensorHelper.registerStepSensor();
        shadowOf(sensors).sendSensorEventToListeners(reading(counter, 1000f));
        // Readings closer than 3 s (wall clock) are dropped.
        Thread.sleep(3100);
        shadowOf(sensors).sendSensorEventToListeners(reading(counter, 1050f));

        List<StepInfo> stored = DatabaseHolder.boxStore.boxFor(StepInfo.class).getAll();
        assertEquals(1, stored.size());
        assertEquals(DateUtils.getTimeDay(System.currentTimeMillis()), stored.get(0).getDateTime());
        assertEquals(50f, stored.get(0).getTodayCount(), 0f);
        assertEquals(1050f, stored.get(0).getStepCount(), 0f);
        assertEquals(50f, StepManager.INSTANCE.getTodayCount(), 0f);
    }

    private static SensorEvent reading(Sensor sensor, float value) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(System.nanoTime()).setValues(new float[] {value}).build();
    }
}
