/*
 * A shared no-argument function that fetches the system SensorManager from PresentationManager's
 * application context on every call.
 */
package com.calvotro.clover_app.models.presentaion

import android.content.Context
import android.hardware.SensorManager

internal object SensorManagerProvider : kotlin.jvm.internal.Lambda<android.hardware.SensorManager>(0), kotlin.Function0<android.hardware.SensorManager> {
  override operator fun invoke(): android.hardware.SensorManager {
          val context = com.calvotro.daysmatter.cosmi.PresentationManager.appContext
          // The cast throws if the service lookup returns null.
          return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
}
