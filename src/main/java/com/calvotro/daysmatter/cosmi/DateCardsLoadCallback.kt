package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.DateCardItem

/**
 * [EventRepository.CardLoadCallback] that reports the result of loading date cards
 * under the "AppApplication" tag.
 */
class DateCardsLoadCallback : EventRepository.CardLoadCallback {
    override fun onDataNotAvailable() {
        JobLogger.log("AppApplication", WarmHomeUnavailableLog())
    }

    /**
     * Both outcomes are only logged. The card list may be null, and cacheKey is not used.
     */
    override fun onDatasLoaded(dateCardItems: List<DateCardItem>?, cacheKey: String?) {
        JobLogger.log("AppApplication", WarmHomeLoadLog(0, dateCardItems))
    }
}
