package com.pelvofen.common.tracker

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build

/**
 * Whether the device folds, and whether it is folded now, from the hinge-angle sensor (API 30+):
 * a device with that sensor is foldable, and it counts as folded while the hinge is closed below
 * [FOLDED_MAX_ANGLE] degrees. The fold state is unknown (null) until [start] has had a reading.
 */
class FoldableStateTracker(context: Context) {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    private val hingeSensor: Sensor? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
        } else {
            null
        }

    @Volatile
    private var hingeAngle: Float? = null

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            hingeAngle = event.values.firstOrNull()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // An unreliable sensor makes the last angle meaningless: the state is unknown until
            // the next reading.
            if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                hingeAngle = null
            }
        }
    }

    /** Starts following the hinge angle; does nothing on devices without a hinge sensor. */
    fun start() {
        val sensor = hingeSensor ?: return
        sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun isFoldable(): Boolean = hingeSensor != null

    /** True when folded, false when open, null before the first hinge reading. */
    fun isFolded(): Boolean? = hingeAngle?.let { it < FOLDED_MAX_ANGLE }

    companion object {
        private const val FOLDED_MAX_ANGLE = 30f
    }
}
