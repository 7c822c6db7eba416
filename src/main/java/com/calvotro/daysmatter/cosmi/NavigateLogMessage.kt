/*
 * When invoked, builds the log line naming the url Router was asked to open.
 */
package com.calvotro.daysmatter.cosmi

class NavigateLogMessage(val url: String) : Function0<Any> {
    override fun invoke(): Any {
        return "navigateTo :$url"
    }
}
