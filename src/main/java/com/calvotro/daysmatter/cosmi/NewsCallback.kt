/*
 * Handles the news-list response. A non-null body is handed to NewsDeliveryTask on the thread
 * pool, while a null body or a failure posts MessageNews(null), so subscribers hear back on every
 * outcome.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.CSNewsModel
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.models.MessageNews
import retrofit2.Call
import retrofit2.Response

class NewsCallback : ErrorReportingCallback<@JvmSuppressWildcards List<CSNewsModel>>() {
    override fun onResponse(call: Call<List<CSNewsModel>>, response: Response<List<CSNewsModel>>) {
        // Retrofit returns a null body for unsuccessful responses as well as for empty ones.
        if (response.body() == null) {
            EventBusHelper.getEventBus().post(MessageNews(null))
            return
        }
        // Delivery moves off the callback thread onto the pool executor.
        CSThreadpoolExecutorHelper.getInstance().execute(
            NewsDeliveryTask(
                0,
                response
            )
        )
    }

    override fun doOnFailure(call: Call<List<CSNewsModel>>, t: Throwable) {
        EventBusHelper.getEventBus().post(MessageNews(null))
    }

}
