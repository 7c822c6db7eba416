package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.Executors

class InboxResponseCallback(private val controller: CloudNetController) : ResponseCallback<String> {
    override fun onFailure(call: ApiCall<String>, t: Throwable) {
        call.cancel()
    }

    override fun onResponse(call: ApiCall<String>, response: Holder<String>) {
        var body: String? = null
        val gson = Gson()
        val responseBody = response.second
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
            val task = Runnable {
                val inbox = gson.fromJson(json, CSInboxEntity::class.java)
                controller.getContext().applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_CLOUD_INBOX",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putString("CS_PREFERENCE_KEY_INBOX", json)
                    .apply()
                controller.onInboxMessage(json, inbox)
            }
            if (SharedExecutor.executor == null) {
                SharedExecutor.executor = Executors.newCachedThreadPool()
            }
            SharedExecutor.executor!!.execute(task)
        }
    }
}
