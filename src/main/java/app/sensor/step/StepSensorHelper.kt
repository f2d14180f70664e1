/*
 * Registers one shared StepSensorListener with the device's step counter, or with the
 * accelerometer when there is no step counter. The SensorManager is fetched once from the
 * application.
 */
package app.sensor.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.analytics.EventLogger
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.utils.LogEventConstant

object StepSensorHelper {

    private var sensorManager: SensorManager? = null
    private var stepListener: StepSensorListener? = null

    @JvmStatic
    fun registerStepSensor() {
        if (sensorManager == null) {
            val instance = NoxApplication.getInstance()
            sensorManager = instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        if (sensorManager != null) {

            var stepSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

            // A missing step counter is logged as an analytics event before falling back.
            if (stepSensor == null) {

                stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

                EventLogger.firebaseLogEvent(LogEventConstant.step_count_no_support)

            }

            //注册事件

            if (stepListener == null) {
                // Created once so repeat calls pass the same listener instance.
                stepListener = StepSensorListener()
            }

            // With neither sensor present, nothing is registered.
            if (stepSensor != null) {
                sensorManager?.registerListener(stepListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)

            }

        }

    }

}
