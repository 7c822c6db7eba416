/*
 * Keeps the latest magnetic-field and accelerometer readings and, on every non-null sensor event,
 * passes both arrays with the effect and result view to
 * CSAdBaseHybridModel.applyInterpolatingEffect.
 */
package com.calvotro.clover_app.models.presentaion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.view.View

class SensorListener(val effect: CSHybridEffect, val resultView: View): SensorEventListener {

    /**
     * Three zeros until an accelerometer event arrives.
     */
    var accelerometerValues = FloatArray(3)

    var magneticFieldValues = FloatArray(3)


    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            if (this.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                // Keeps the event's values array reference itself; no copy is made here.
                magneticFieldValues = this.values
            } else if (this.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = this.values

            }
            // Runs for every event, even of other sensor types, using whatever arrays are stored
            // at that moment.
            CSAdBaseHybridModel.applyInterpolatingEffect(effect,
                accelerometerValues, magneticFieldValues, resultView)
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
