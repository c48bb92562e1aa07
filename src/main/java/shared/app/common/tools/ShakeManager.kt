/*
 * A shared singleton that listens to the accelerometer only while at least one listener is bound.
 * An event counts as a shake when any axis exceeds 17 m/s² in magnitude, and a shake within 2
 * seconds of the last reported one is dropped. Binding and unbinding are synchronized. Callbacks
 * run on the sensor event thread, over a copy of the listener set.
 */
package shared.app.common.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.blankj.utilcode.util.Utils
import kotlin.math.abs

/**
 * Accelerometer shake detection: a bound listener gets onShake when the phone is shaken hard, at most once per
 * interval. MainActivity binds itself in onResume and unbinds in onPause/onDestroy.
 */
class ShakeManager private constructor() : SensorEventListener {

    interface ShakeListener {
        fun onShake()
    }

    private val listeners = mutableSetOf<ShakeListener>()
    private var sensorManager: SensorManager? = null
    private var lastShakeTime = 0L

    @Synchronized
    fun bindShakeListener(listener: ShakeListener) {
        // Registers with the sensor only on the first distinct listener; binding the same listener
        // again is a no-op. Without an accelerometer the listener stays in the set, but no sensor
        // is registered.
        if (listeners.add(listener) && listeners.size == 1) {
            val manager = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val sensor = manager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
            sensorManager = manager
        }
    }

    @Synchronized
    fun unBindShakeListener(listener: ShakeListener) {
        // Unregisters only when the removed listener was the last one bound.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
            sensorManager = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val values = event.values
        // At rest one axis reads about 9.8 from gravity alone, so passing 17 needs a sharp
        // movement.
        if (abs(values[0]) > SHAKE_THRESHOLD || abs(values[1]) > SHAKE_THRESHOLD || abs(values[2]) > SHAKE_THRESHOLD) {
            val now = System.currentTimeMillis()
            // For example, shakes at 0 ms and 1500 ms give one callback, and another at 2100 ms
            // gives a second.
            if (now - lastShakeTime < SHAKE_INTERVAL_MS) return
            lastShakeTime = now
            // The set is copied under the lock, so a listener can unbind itself inside onShake
            // without altering the set being iterated.
            val current = synchronized(this) { listeners.toList() }
            current.forEach { it.onShake() }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD = 17f
        private const val SHAKE_INTERVAL_MS = 2000L
        private val shared by lazy { ShakeManager() }

        @JvmStatic
        fun getInstance(): ShakeManager = shared
    }
}
