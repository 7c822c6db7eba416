/*
 * Supplies a fixed log message for the start of the banner post; one shared instance is reused.
 */
package com.calvotro.daysmatter.cosmi

class BannerPostStartLogger : Function0<String> {
    override fun invoke(): String {
        return "showBannerPopupInView post start"
    }

    companion object {
        val instance = BannerPostStartLogger()
    }
}
