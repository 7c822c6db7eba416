package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.models.MessageNews

class NewsCallback : ErrorReportingCallback<MessageListing?>() {
    /**
     * Delivery runs on the worker pool rather than the callback thread.
     */
    override fun onResponse(call: ApiCall, response: Holder<MessageListing>) {
        CSThreadpoolExecutorHelper.getInstance().execute(
            NewsDeliveryTask(
                0,
                response
            )
        )
    }

    /**
     * Failures still post an event, with a null listing.
     */
    override fun doOnFailure(call: ApiCall, t: Throwable) {
        EventBusHelper.getEventBus().post(MessageNews(null))
    }

}
