package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.HonoredModel

import java.io.IOException

internal  class HonoredResponseCallback(listener: AppConfigManagerImpl) :
    ErrorReportingCallback<W5?>() {
    @JvmField
    val listener: AppConfigManager = listener

    public override fun doOnFailure(call: ooOOoOOo<W5?>, t: Throwable) {
    }

    public override fun onResponse(
        call: ooOOoOOo<W5?>,
        response: V5<W5?>
    ) {
        // Reading and parsing run on the I/O executor instead of this callback; failures are
        // ignored.
        AsyncExecutors.ioExecutor.execute(HonoredParseTask(response, listener as AppConfigManagerImpl))
    }

    class HonoredParseTask(
        private val response: V5<W5?>,
        listener: AppConfigManagerImpl
    ) : Runnable {
        private val listener: AppConfigManager = listener

        override fun run() {
            val gson = PresentationManager.gson
            var json: String? = null
            try {
                // A read error leaves json null, so nothing is stored or reported.
                json = response.OooO0O0?.string()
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
            // Only JSON that parses into a model replaces the saved copy, in memory and in
            // preferences, so malformed text never overwrites it.
            if (model != null) {
                val context = listener.context
                PreferenceStore4.honoredJson = json
                context.applicationContext.getSharedPreferences("PREFERENCE_NAME_HONORED", 0).edit()
                    .putString("CS_PREFERENCE_HONORED_JSON", json).apply()
                AsyncExecutors.mainExecutor.execute(AdPresentationStopTask())
                listener.onHonoredLoaded(model)
            }
        }
    }
}
