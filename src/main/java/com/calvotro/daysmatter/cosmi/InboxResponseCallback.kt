/*
 * Handles the reply to the inbox request. A failure only cancels the call. A non-null body is
 * logged first. It is then parsed, cached in shared preferences and handed to the controller, and
 * these steps run as one task on the shared MainExecutors.executorService. That executor is
 * created here as a cached thread pool if it is still null.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.Executors

class InboxResponseCallback(private val controller: CloudNetController) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        call.cancel()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        var body: String? = null
        val gson = Gson()
        val responseBody = response.body()
        if (responseBody != null) {
            try {
                body = responseBody
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val json = body
        if (json != null) {
            JobLogger.log(controller.tag) { "requestInbox onResponse json:" + body }
            // The raw JSON is written under CS_PREFERENCE_KEY_INBOX before the parsed entity
            // reaches onInboxMessage.
            val task = Runnable {
                val inbox = gson.fromJson(json, CSInboxEntity::class.java)
                // The controller must have a context when the task runs, or the !! throws on the
                // executor thread.
                controller.getContext()!!.applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_CLOUD_INBOX",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putString("CS_PREFERENCE_KEY_INBOX", json)
                    .apply()
                controller.onInboxMessage(json, inbox)
            }
            if (MainExecutors.executorService == null) {
                MainExecutors.executorService = Executors.newCachedThreadPool()
            }
            MainExecutors.executorService.execute(task)
        }
    }
}
