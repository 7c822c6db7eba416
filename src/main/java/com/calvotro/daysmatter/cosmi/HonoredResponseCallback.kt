/*
 * Handles the response for the honored data by reading and parsing the body on the IO executor.
 * Only a model that parses is cached, both in CSPreferenceStore and in shared preferences. After
 * caching, an AdPresentationStopTask is posted to the main executor and the listener is notified.
 * Failures and parse errors are ignored.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.clover_app.models.HonoredModel

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

internal  class HonoredResponseCallback(listener: AppConfigManager) :
    ErrorReportingCallback<ResponseBody>() {
    @JvmField
    val listener: AppConfigManager = listener

    public override fun doOnFailure(call: Call<ResponseBody>, t: Throwable) {
    }

    public override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // The body is read off the calling thread because ResponseBody.string() reads the whole
        // stream.
        AsyncExecutors.getIoExecutor().execute(HonoredParseTask(response, listener))
    }

    class HonoredParseTask(
        private val response: Response<ResponseBody>,
        listener: AppConfigManager
    ) : Runnable {
        private val listener: AppConfigManager = listener

        override fun run() {
            val gson = PresentationManager.gson
            var json: String? = null
            try {
                // body() is null for unsuccessful responses, and an IOException also leaves json
                // null, so nothing is stored in either case.
                json = response.body()?.string()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var model: HonoredModel? = null
            if (json != null) {
                try {
                    model = gson.fromJson(json, HonoredModel::class.java)
                } catch (e: Exception) {
                    // do nothing
                }
            }
            if (model != null) {
                // Without a context, the parsed model is dropped: nothing is cached and the
                // listener is not called.
                val context = listener.context ?: return
                CSPreferenceStore.honoredJson = json
                context.applicationContext.getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE).edit()
                    .putString("CS_PREFERENCE_HONORED_JSON", json).apply()
                AsyncExecutors.getMainExecutor().execute(AdPresentationStopTask())
                // This runs on the IO thread, not on the main executor.
                listener.onHonoredLoaded(model)
            }
        }
    }
}
