/*
 * Handles the string response of a double-auth request. An error body is parsed into
 * CSErrorEntity, its alert title is toasted, and processing stops there. Otherwise the body is
 * parsed into CSDoubleAuthEntity and passed, possibly null, to ActionRunnable on the shared
 * executor. Network failures are ignored, and two nested Function0 classes build log messages for
 * this flow.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.app.Activity
import android.widget.Toast
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity
import java.io.IOException
import java.util.concurrent.Executors

class DoubleAuthCallback(val controller: CloudNetController) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {}

    override fun onResponse(call: Call<String>, response: Response<String>) {
        var errorEntity: CSErrorEntity? = null
        val controller = controller
        var authResult: Any? = null
        val errorBody = response.errorBody()
        if (errorBody != null) {
            try {
                val gson = controller.gson
                // gson!! sits inside the try, so a null gson or bad JSON leaves errorEntity null
                // instead of propagating.
                errorEntity = gson!!.fromJson(
                    errorBody.string(),
                    CSErrorEntity::class.java
                )
            } catch (_: Exception) {
            }
            try {
                if (errorEntity != null && errorEntity.alert != null) {
                    Toast.makeText(
                        CloudNetController.appContext,
                        errorEntity.alert!!.title,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Every error response returns here, whether or not an alert was shown, so
                // ActionRunnable never runs for it.
                return
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val body = response.body()
        if (body != null) {
            try {
                val gson = controller.gson
                // Without gson the body is not parsed and authResult stays null.
                if (gson != null) {
                    authResult = gson.fromJson<CSDoubleAuthEntity>(
                        body,
                        CSDoubleAuthEntity::class.java
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val authEntity = authResult as CSDoubleAuthEntity?
        if (MainExecutors.executorService == null) {
            MainExecutors.executorService = Executors.newCachedThreadPool()
        }
        // ActionRunnable gets kind 0 and the entity, which is null when the body was empty or
        // could not be parsed.
        MainExecutors.executorService.execute(ActionRunnable(controller, 0, authEntity))
    }

    object DoubleAuthPolicyLog : Function0<String> {
        override fun invoke(): String = "doubleAuthPolicyCallBack "
    }

    class AlertStatusLog(private val controller: CloudNetController) : Function0<String> {
        /**
         * Reads the current activity and status manager when invoked, not when constructed, so the
         * message shows the state at logging time.
         */
        override fun invoke(): String {
            val currentActivity: Activity? = PresentationManager.currentActivity
            val statusNotificationManager: CSStatusNotificationManager? =
                controller.statusNotificationManager
            return "doubleAuthPolicyCallBack show alert currentActivity$currentActivity statusNotificationManager:$statusNotificationManager"
        }
    }
}
